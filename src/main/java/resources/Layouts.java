/*
 * Holds the info view's layout resource id from R as a static field.
 */
package resources;

import org.zenvovel.comics.R;

public abstract class Layouts {
    public static int infoView = R.layout.info_view;
}
