/*
 * Maps each orientation choice to the ActivityInfo constant handed to the system; system leaves
 * the orientation unspecified, and sensor allows all four rotations.
 */
package ui;

import android.content.pm.ActivityInfo;

/** A requested screen orientation and its ActivityInfo value. */
public enum ScreenOrientation {
	system(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
	sensor(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR),
	portrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
	landscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
	reversePortrait(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT),
	reverseLandscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

	public final int value;

	ScreenOrientation(int value) {
		this.value = value;
	}
}
