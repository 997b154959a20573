/*
 * Groups twelve integer view id values in public static fields. They are not final, so callers
 * read the current value at run time and any code may overwrite it.
 */
package app.plugin.res;

public abstract class ViewIds {
    public static int titleId = 2131296516;

    public static int controlPanelId = 2131296716;

    public static int defaultActionButtonId = 2131296717;

    public static int forwardButtonId = 2131296718;

    public static int backButtonId = 2131296719;

    public static int returnButtonId = 2131296720;

    public static int listId = 2131296726;

    public static int itemId = 2131296727;

    public static int headerId = 2131296728;

    public static int footerId = 2131296729;

    public static int progressId = 2131296730;

    public static int imageId = 2131296731;
}
