package options;

import java.util.List;

/** An entry of the reader's menus: an action (Item) or a submenu. */
public abstract class MenuNode {
	public final String id;
	public final int titleId;
	/**
	 * Null for no icon.
	 */
	public final Integer iconId;
	public final boolean keepIconColors;
	public final boolean showMarker;

	MenuNode(String id, int titleId, Integer iconId) {
		this.id = id;
		this.titleId = titleId;
		this.iconId = iconId;
		// Both flags are always false for every node built here.
		this.keepIconColors = false;
		this.showMarker = false;
	}

	/** Runs the action registered under id. */
	public static final class Item extends MenuNode {
		Item(String id, int titleId, Integer iconId) {
			super(id, titleId, iconId);
		}
	}

	public static final class Submenu extends MenuNode {
		public final List<MenuNode> children;

		Submenu(String id, int titleId, List<MenuNode> children) {
			super(id, titleId, null);
			this.children = children;
		}
	}
}
