package links;

import android.content.Context;
import android.graphics.PointF;

import org.geometerplus.fbreader.plugin.base.PluginView;

/**
 * Finds the link under a point of the view: comic pages have no links of their own, so the view's
 * tap zones stand for them, each the id of a registered action.
 */
public final class LinkFinder {
	private static final LinkFinder instance = new LinkFinder();

	public static LinkFinder get(Context context) {
		return instance;
	}

	/** The left third scrolls back, the right third on, the middle shows or hides the bars. */
	public String findLinkAt(PointF point, PluginView view) {
		// With a 900-pixel view, x below 300 goes back and x above 600 goes on. From 300 to 600,
		// ends included, the bars toggle.
		if (point.x < view.getWidth() / 3f) {
			return "volumeKeyScrollBackward";
		}
		return point.x > view.getWidth() * 2 / 3f ? "volumeKeyScrollForward" : "toggleBars";
	}
}
