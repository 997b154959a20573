package app.device;

import android.content.Context;

import prefs.BooleanPref;
import prefs.PrefsProvider;

public final class DeviceSettings {
	private static volatile DeviceSettings instance;

	/** The device has an e-ink screen. */
	public final BooleanPref einkPref;

	private DeviceSettings(PrefsProvider prefs) {
		einkPref = prefs.newBoolean("Options", "EInk", false);
	}

	public static DeviceSettings get(Context context) {
		if (instance == null) {
			instance = new DeviceSettings(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
