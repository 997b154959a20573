package org.geometerplus.fbreader.plugin.base;

import provider.MenuProvider;
import source.CoverSource;
import source.PageSource;

/**
 * Subclasses supply the main and context menus for a plugin.
 */
public abstract class PluginMenuProvider extends MenuProvider {
    public abstract PageSource getMainMenu();
    public abstract CoverSource getContextMenu();
}
