/*
 * Holds the main menu resource's id in a static field.
 */
package base;

import org.zenvovel.comics.R;

public abstract class Menus {
	public static int main = R.menu.main;
}
