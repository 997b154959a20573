/*
 * Builds one holder of the LookNFeel DisableButtonLights boolean, default false, on the first
 * instance() call; every later call returns that object.
 */
package options;

import android.content.Context;

import prefs.BooleanPref;
import prefs.PrefsProvider;

public final class DisplayOptions {
	private static volatile DisplayOptions instance;

	public final BooleanPref disableButtonLights;

	private DisplayOptions(PrefsProvider prefs) {
		disableButtonLights = prefs.newBoolean("LookNFeel", "DisableButtonLights", false);
	}

	public static DisplayOptions instance(Context context) {
		if (instance == null) {
			instance = new DisplayOptions(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
