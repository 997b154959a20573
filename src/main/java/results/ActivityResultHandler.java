package results;

import android.app.Activity;

/** Results of the host's screens that change what the reader shows: the reader reloads. */
public final class ActivityResultHandler {
	private static final ActivityResultHandler instance = new ActivityResultHandler();

	public static ActivityResultHandler get(Activity activity) {
		return instance;
	}

	public void handle(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
		// Any OK result rebuilds the activity, whatever the request code; other results are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			activity.recreate();
		}
	}
}
