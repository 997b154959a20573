/*
 * Holds the R ids menuItemText and search in static fields.
 */
package base;

import org.zenvovel.comics.R;

public abstract class Ids {
	public static int menuItemText = R.id.menuItemText;
	public static int search = R.id.search;
}
