/*
 * Reads, sets and clears the brightness override of a single activity's window. A negative stored
 * value means there is no override.
 */
package util;

import android.app.Activity;
import android.view.WindowManager;

/** The screen brightness of an activity's window, 0..1. */
public abstract class BrightnessUtil {
	/** Null when the window follows the system brightness. */
	public static Float getBrightness(Activity activity) {
		final float brightness = activity.getWindow().getAttributes().screenBrightness;
		// Any negative value, such as BRIGHTNESS_OVERRIDE_NONE, is reported as no override.
		return brightness < 0 ? null : brightness;
	}

	public static void setBrightness(Activity activity, float brightness) {
		final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		// Clamped to 0.01..1, so 0 becomes 0.01 and 1.5 becomes 1; the set value is never 0.
		attributes.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
		// The changed attributes take effect only once they are set back on the window.
		activity.getWindow().setAttributes(attributes);
	}

	public static void restoreSystemBrightness(Activity activity) {
		final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		activity.getWindow().setAttributes(attributes);
	}
}
