/*
 * Holds the menu_item layout's resource id in a static field.
 */
package base;

import org.zenvovel.comics.R;

public abstract class Layouts {
	public static int menuItem = R.layout.menu_item;
}
