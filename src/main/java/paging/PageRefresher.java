package paging;

import android.app.Activity;
import android.content.Context;

/** After the pages change, the reader's menus are rebuilt: which actions apply depends on them. */
public final class PageRefresher {
	private final Context context;

	private PageRefresher(Context context) {
		this.context = context;
	}

	public static PageRefresher of(Context context) {
		return new PageRefresher(context);
	}

	public void refresh() {
		// A context that is not an activity has no menu, so nothing happens. The rebuild is posted
		// to the UI thread.
		if (context instanceof Activity activity) {
			activity.runOnUiThread(activity::invalidateOptionsMenu);
		}
	}
}
