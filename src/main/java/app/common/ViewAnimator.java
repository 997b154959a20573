package app.common;

import android.view.View;

/** Shows and hides views, fading when asked to. */
public abstract class ViewAnimator {
	private static final long DURATION = 200;

	public static void show(View view, boolean animate, Runnable after) {
		view.animate().cancel();
		view.setVisibility(View.VISIBLE);
		if (animate) {
			view.setAlpha(0f);
			view.animate().alpha(1f).setDuration(DURATION).withEndAction(after).start();
		} else {
			view.setAlpha(1f);
			if (after != null) {
				after.run();
			}
		}
	}

	public static void hide(View view, boolean animate, Runnable after) {
		view.animate().cancel();
		if (animate) {
			view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
				view.setVisibility(View.GONE);
				if (after != null) {
					after.run();
				}
			}).start();
		} else {
			view.setVisibility(View.GONE);
			if (after != null) {
				after.run();
			}
		}
	}
}
