/*
 * Lazily built holder for the interface preferences stored under "Options", each a typed pref from
 * PrefsProvider. The theme pref is tied to the device e-ink setting both ways: that setting picks
 * the theme's default, and each theme change writes back whether the new theme is eink. Theme
 * gives each choice its background and accent colours and whether it is dark.
 */
package app.theme;

import app.device.DeviceSettings;
import app.theme.colors.Colors;
import prefs.BooleanPref;
import prefs.EnumPref;
import prefs.IntPref;
import prefs.PrefsProvider;

import android.content.Context;

public class ConfigAccess {
    public final EnumPref interfaceTheme;
    public final BooleanPref followSystemTheme;
    public final IntPref interfaceThemeVersion;
    /** The colour profile follows the host's options. */
    public final BooleanPref syncOption;

    private static volatile ConfigAccess instance;

    private ConfigAccess(Context context) {
        PrefsProvider prefsProvider = PrefsProvider.getInstance(context);
        // The e-ink setting is read once here: on makes eink the default, off makes blue.
        interfaceTheme = prefsProvider.newEnum("Options", "InterfaceTheme", DeviceSettings.get(context).einkPref.getValue() ? Theme.eink : Theme.blue);
        // The listener holds the context from the first getInstance call for every later theme
        // change.
        interfaceTheme.addListener(() -> applyEinkSetting(context));
        followSystemTheme = prefsProvider.newBoolean("Options", "FollowSystemTheme", true);
        interfaceThemeVersion = prefsProvider.newInt("Options", "InterfaceThemeVersion", 0);
        syncOption = prefsProvider.newBoolean("Options", "SyncOption", true);
    }

    public static ConfigAccess getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigAccess(context);
        }
        return instance;
    }

    private void applyEinkSetting(Context context) {
        DeviceSettings.get(context).einkPref.setValue(interfaceTheme.getValue() == Theme.eink);
    }

    public enum Theme {
        blue(Colors.BLUE_BACKGROUND, Colors.BLUE_ACCENT, false),
        darkBlue(Colors.DARK_BLUE_BACKGROUND, Colors.DARK_BLUE_ACCENT, true),
        classic(Colors.CLASSIC_BACKGROUND, Colors.CLASSIC_ACCENT, false),
        eink(Colors.EINK_BACKGROUND, Colors.EINK_ACCENT, false);

        public int backgroundColor;
        public int accentColor;
        public boolean dark;

        Theme(int backgroundColor, int accentColor, boolean dark) {
            this.backgroundColor = backgroundColor;
            this.accentColor = accentColor;
            this.dark = dark;
        }
    }
}
