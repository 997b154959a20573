/*
 * Holds three integer id constants in public static fields that are not final.
 */
package app.plugin.res;

public abstract class LayoutIds {
    public static int layoutMainId = 2131492913;

    public static int controlPanelLayoutId = 2131492914;

    public static int layoutDialogId = 2131492915;
}
