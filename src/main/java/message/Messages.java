/*
 * Holds the textNotFound string resource id in a static field.
 */
package message;

import org.zenvovel.comics.R;

public abstract class Messages {
	public static int textNotFound = R.string.textNotFound;
}
