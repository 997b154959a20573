package org.geometerplus.fbreader.plugin.base;

import android.app.Application;
import app.document.CoverSource;
import app.document.PageSource;

/**
 * Subclasses supply the main and context menus for a plugin.
 */
public abstract class PluginMenuProvider extends Application {
    public abstract PageSource getMainMenu();
    public abstract CoverSource getContextMenu();
}
