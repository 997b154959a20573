package layout;

import org.geometerplus.fbreader.plugin.base.PluginView;

/** Puts the view back at a saved position once it has its new size. */
public abstract class PageLayout {
	public static void apply(PluginView view, PluginView.Position position) {
		if (position != null) {
			// Posted so it runs after the pending layout, once the view has its new size; a null
			// position does nothing.
			view.post(() -> view.gotoPosition(position));
		}
	}
}
