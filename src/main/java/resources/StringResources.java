/*
 * Holds string resource ids from R as static fields: menu and setting labels such as crop and zoom
 * mode, a button text, and an error dialog's title and OK button.
 */
package resources;

import org.zenvovel.comics.R;

public abstract class StringResources {
    public static int viewMenu = R.string.viewMenu;
    public static int crop = R.string.crop;
    public static int zoomMode = R.string.zoomMode;
    public static int pageWay = R.string.pageWay;
    public static int intersection = R.string.intersection;
    public static int useWallpaper = R.string.useWallpaper;
    public static int buttonText = R.string.buttonText;
    public static int errorTitle = R.string.errorTitle;
    public static int okButton = R.string.okButton;
}
