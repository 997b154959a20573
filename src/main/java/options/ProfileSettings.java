/*
 * Builds one holder of the LookNFeel dialog theme and orientation enum preferences on the first
 * get(), defaulting to the light dialog theme and system orientation. The first caller's context
 * picks the provider, and later contexts are ignored.
 */
package options;

import android.content.Context;

import prefs.EnumPref;
import prefs.PrefsProvider;
import ui.ScreenOrientation;

/** The dialog theme and the requested screen orientation. */
public final class ProfileSettings {
	private static volatile ProfileSettings instance;

	public final EnumPref dialogTheme;
	public final EnumPref orientation;

	private ProfileSettings(PrefsProvider prefs) {
		dialogTheme = prefs.newEnum("LookNFeel", "DialogTheme", ProfileChoice.light);
		orientation = prefs.newEnum("LookNFeel", "Orientation", ScreenOrientation.system);
	}

	public static ProfileSettings get(Context context) {
		if (instance == null) {
			instance = new ProfileSettings(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
