package org.geometerplus.fbreader.plugin.base;

import android.app.Application;
import app.document.CoverSource;
import app.document.PageSource;

/**
 * Subclasses supply the page source and the cover renderer for a plugin.
 */
public abstract class PluginApplication extends Application {
    /**
     * Both are abstract, so every plugin's application class must supply them.
     */
    public abstract PageSource getPageSource();
    public abstract CoverSource getCoverRenderer();
}
