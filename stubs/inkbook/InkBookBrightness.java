/*
 * Stand-in for the front-light control of InkBook e-readers, a device this build cannot reach:
 * it reports the light as unavailable, so the reader leaves the brightness as it is.
 */
package inkbook;

import android.app.Activity;

public abstract class InkBookBrightness {
	public static boolean isAvailable(Activity activity) {
		return false;
	}

	public static int getBrightness(Activity activity) {
		throw new UnsupportedOperationException("no InkBook front light");
	}

	public static void setBrightness(int percent, Activity activity) {
		throw new UnsupportedOperationException("no InkBook front light");
	}
}
