/*
 * Holds the info view's id resource from R as a static field.
 */
package resources;

import org.zenvovel.comics.R;

public abstract class Ids {
    public static int infoView = R.id.infoView;
}
