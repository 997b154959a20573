/*
 * Holds the toolbarForeground theme attribute id in a static field.
 */
package attrs;

import org.zenvovel.comics.R;

public abstract class CommonAttrs {
	public static int toolbarForeground = R.attr.toolbarForeground;
}
