package lifecycle;

import android.app.Activity;

import covers.CoverManager;

/** Lets go of what the reader activity kept for itself when it is destroyed: the cover. */
public final class ResourceReleaser {
	private final Activity activity;

	public ResourceReleaser(Activity activity) {
		this.activity = activity;
	}

	public void release() {
		// Only when finishing: a recreate on rotation keeps the cover loaded.
		if (activity.isFinishing()) {
			CoverManager.getInstance().clear();
		}
	}
}
