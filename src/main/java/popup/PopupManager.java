package popup;

import android.app.Activity;
import android.content.Context;

/** Messages waiting for the reader to come to the front; this plug-in queues none. */
public final class PopupManager {
	private static final PopupManager instance = new PopupManager();

	/**
	 * The context is ignored; every caller gets the one shared instance.
	 */
	public static PopupManager get(Context context) {
		return instance;
	}

	public void showPending(Activity activity, Runnable after) {
		if (after != null) {
			// Nothing is ever pending, so the follow-up runs right away.
			after.run();
		}
	}
}
