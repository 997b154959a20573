/*
 * Holds the string resource id of the book-not-found message as a static field.
 */
package pluginres;

import org.zenvovel.comics.R;

public abstract class PluginStrings {
	public static int bookNotFound = R.string.bookNotFound;
}
