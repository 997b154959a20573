/*
 * Holds three integer id constants in public static fields that are not final.
 */
package app.plugin.res;

public abstract class ColorIds {
    public static int contentViewId = 2131165988;

    public static int toolbarId = 2131165989;

    public static int menuId = 2131165990;
}
