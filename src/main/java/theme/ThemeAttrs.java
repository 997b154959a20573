/*
 * Holds two theme attribute ids from R as static fields.
 */
package theme;

import org.zenvovel.comics.R;

public abstract class ThemeAttrs {
	public static int hintTextColor = R.attr.hintTextColor;
	public static int extendedPanelOverlap = R.attr.extendedPanelOverlap;
}
