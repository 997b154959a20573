/*
 * Builds the entries for each MenuSection as fixed lists of MenuNode objects. Each entry pairs an
 * action id with a title string resource. The single instance ignores the context arguments. Each
 * call makes new lists with Arrays.asList, which are fixed-size, so callers can replace entries
 * but cannot add or remove them.
 */
package options;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.zenvovel.comics.R;

/** What the drawer, the toolbar and the options menu offer, by section. */
public final class MenuConfig {
	public enum MenuSection {
		bookMenuUpperSection, bookMenuLowerSection, bookMenuExtrasSection, toolbarOrMainMenu, mainMenu
	}

	private static final MenuConfig instance = new MenuConfig();

	public static MenuConfig get(Context context) {
		return instance;
	}

	/**
	 * Plain items carry no icon; only the two toolbarOrMainMenu entries are given drawables.
	 */
	private static MenuNode item(String id, int titleId) {
		return new MenuNode.Item(id, titleId, null);
	}

	/**
	 * Section must not be null, because a switch on a null enum throws NullPointerException.
	 */
	public List<MenuNode> getItems(Context context, MenuSection section) {
		switch (section) {
			case bookMenuUpperSection:
				return Arrays.asList(item("library", R.string.library), item("networkLibrary", R.string.networkLibrary),
						item("pickFile", R.string.pickFile), item("toc", R.string.toc));
			case bookMenuLowerSection:
				return Arrays.asList(item("gotoPageNumber", R.string.gotoPageNumber), item("search", R.string.search),
						item("shareBook", R.string.shareBook), item("bookInfo", R.string.bookInfo), item("preferences", R.string.preferences));
			case bookMenuExtrasSection:
				return Arrays.asList(item("plugins", R.string.itemListTitle), item("installPremium", R.string.installPremium),
						item("openPremium", R.string.openPremium), item("openReadino", R.string.openReadino),
						item("help", R.string.help), item("whatsnew", R.string.whatsnew));
			case toolbarOrMainMenu:
				return Arrays.asList(new MenuNode.Item("library", R.string.library, R.drawable.ic_library),
						new MenuNode.Item("bookmarks", R.string.bookmarks, R.drawable.ic_bookmarks));
			// The default case covers mainMenu, the only section without a case of its own. Its
			// screenOrientation submenu nests the six orientation choices one level down.
			default:
				return Arrays.asList(item("day", R.string.day), item("night", R.string.night),
						new MenuNode.Submenu("screenOrientation", R.string.screenOrientation, Arrays.asList(
								item("screenOrientationSystem", R.string.screenOrientationSystem),
								item("screenOrientationSensor", R.string.screenOrientationSensor),
								item("screenOrientationPortrait", R.string.screenOrientationPortrait),
								item("screenOrientationLandscape", R.string.screenOrientationLandscape),
								item("screenOrientationReversePortrait", R.string.screenOrientationReversePortrait),
								item("screenOrientationReverseLandscape", R.string.screenOrientationReverseLandscape))),
						item("cancelMenu", R.string.cancelMenu), item("exit", R.string.exit));
		}
	}
}
