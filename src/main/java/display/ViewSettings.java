/*
 * Builds one holder of the LookNFeel NoAnimations boolean preference, default false, on the first
 * get(); later calls return it and ignore their context.
 */
package display;

import android.content.Context;

import prefs.BooleanPref;
import prefs.PrefsProvider;

public final class ViewSettings {
	private static volatile ViewSettings instance;

	public final BooleanPref noAnimations;

	private ViewSettings(PrefsProvider prefs) {
		noAnimations = prefs.newBoolean("LookNFeel", "NoAnimations", false);
	}

	public static ViewSettings get(Context context) {
		if (instance == null) {
			instance = new ViewSettings(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
