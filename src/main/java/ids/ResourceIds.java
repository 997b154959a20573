/*
 * Holds the backButton view id from R in a static field.
 */
package ids;

import org.zenvovel.comics.R;

public abstract class ResourceIds {
	public static int backButton = R.id.backButton;
}
