package links;

import android.content.Context;
import android.graphics.PointF;

import org.geometerplus.fbreader.plugin.base.PluginView;

/** Finds the link under a point of the page; comic pages have no links. */
public final class LinkFinder {
	private static final LinkFinder instance = new LinkFinder();

	public static LinkFinder get(Context context) {
		return instance;
	}

	/** The link's target, or null. */
	public String findLinkAt(PointF point, PluginView view) {
		return null;
	}
}
