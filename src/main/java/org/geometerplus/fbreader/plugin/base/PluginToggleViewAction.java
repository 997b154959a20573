package org.geometerplus.fbreader.plugin.base;

import app.menu.BaseBookActivity;
import app.menu.ReaderAction;

class PluginToggleViewAction extends ReaderAction {
    PluginToggleViewAction(BaseBookActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        // While search is open the toolbar layout is applied; otherwise fullscreen is switched on.
        if (activity.isSearchOpen()) {
            activity.applyToolbarLayout(true);
        } else {
            activity.setFullscreen(true);
        }
    }
}
