/*
 * Holds the plug-in view's id resource from R as a static field.
 */
package resources;

import org.zenvovel.comics.R;

public abstract class IdResources {
    public static int pluginView = R.id.pluginView;
}
