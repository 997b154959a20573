/*
 * Declares the reader screen's LookNFeel preferences on the first get() and returns that same
 * instance to every later caller, whose context is then unused. Enum preferences are EnumPref
 * objects whose getValue() result callers cast to the enum. getTopPanelMode() does that cast for
 * the private top panel preference, so callers get a TopPanelMode.
 */
package options;

import android.content.Context;

import prefs.BooleanPref;
import prefs.EnumPref;
import prefs.PrefsProvider;

/** The reader screen: screen sleep, system bars, cutout, cover and drawer. */
public final class AppSettings {
	public enum ScreenMode { always, battery_above_50_percent, battery_above_25_percent, never, two_minutes, five_minutes }

	public enum TopPanelMode { alwaysShow, showIfScreenHasNotchOnTop, neverShow }

	private static volatile AppSettings instance;

	public final EnumPref keepScreenOn;
	public final BooleanPref lowProfile;
	public final BooleanPref extendedMode;
	public final BooleanPref ignoreCutout;
	public final BooleanPref transparentStatusBar;
	public final BooleanPref showNavigationBar;
	public final BooleanPref showCover;
	public final BooleanPref enableDrawerSwipe;
	private final EnumPref topPanelMode;

	private AppSettings(PrefsProvider prefs) {
		// Until the user stores a value, the screen stays on while the battery is above 25
		// percent; the navigation bar, cover and drawer swipe are on, and the other switches are
		// off.
		keepScreenOn = prefs.newEnum("LookNFeel", "KeepScreenOn", ScreenMode.battery_above_25_percent);
		lowProfile = prefs.newBoolean("LookNFeel", "LowProfile", false);
		extendedMode = prefs.newBoolean("LookNFeel", "ExtendedMode", false);
		ignoreCutout = prefs.newBoolean("LookNFeel", "IgnoreCutout", false);
		transparentStatusBar = prefs.newBoolean("LookNFeel", "TransparentStatusBar", false);
		showNavigationBar = prefs.newBoolean("LookNFeel", "ShowNavigationBar", true);
		showCover = prefs.newBoolean("LookNFeel", "ShowCover", true);
		enableDrawerSwipe = prefs.newBoolean("LookNFeel", "EnableDrawerSwipe", true);
		// The default shows the top panel only when the screen has a notch at the top.
		topPanelMode = prefs.newEnum("LookNFeel", "TopPanelMode", TopPanelMode.showIfScreenHasNotchOnTop);
	}

	public static AppSettings get(Context context) {
		if (instance == null) {
			instance = new AppSettings(PrefsProvider.getInstance(context));
		}
		return instance;
	}

	public TopPanelMode getTopPanelMode() {
		return (TopPanelMode) topPanelMode.getValue();
	}
}
