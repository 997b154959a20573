/*
 * Holds the layout resource ids of the reader screen and the incompatibility dialog.
 */
package resources;

import org.zenvovel.comics.R;

public abstract class LayoutResources {
    public static int readerLayout = R.layout.reader;
    public static int incompatibleDialog = R.layout.incompatible_dialog;
}
