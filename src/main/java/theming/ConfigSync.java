package theming;

import android.content.Context;
import android.content.res.Configuration;

import app.theme.ConfigAccess;
import sync.SyncScheduler;

public abstract class ConfigSync {
	/** The interface theme is light, or follows a system that is not in night mode. */
	public static boolean isLightTheme(Context context) {
		final ConfigAccess config = ConfigAccess.getInstance(context);
		// When the theme follows the system, only the night bits of uiMode count. Undefined or
		// "not night" both read as light.
		if (config.followSystemTheme.getValue()) {
			return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
		}
		// Otherwise the light or dark choice comes from the selected theme's own dark flag.
		return !((ConfigAccess.Theme) config.interfaceTheme.getValue()).dark;
	}

	/** Pushes changed settings to the host's sync. */
	public static void sync(Context context) {
		SyncScheduler.requestQuickSync(context);
	}
}
