package app.settings;

import android.content.Context;

import prefs.BooleanPref;
import prefs.PrefsProvider;

public final class ReaderSettingsProvider {
	private static volatile ReaderSettingsProvider instance;

	public final BooleanPref showThumbnails;

	private ReaderSettingsProvider(PrefsProvider prefs) {
		showThumbnails = prefs.newBoolean("Options", "ShowThumbnails", true);
	}

	public static ReaderSettingsProvider getInstance(Context context) {
		if (instance == null) {
			instance = new ReaderSettingsProvider(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
