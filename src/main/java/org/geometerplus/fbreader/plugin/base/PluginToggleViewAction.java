package org.geometerplus.fbreader.plugin.base;

import app.menu.BaseBookActivity;
import app.menu.ReaderAction;

class PluginToggleViewAction extends ReaderAction {
    PluginToggleViewAction(BaseBookActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        // While the panel is open the toolbars are hidden; otherwise they are shown.
        if (activity.isSearchOpen()) {
            activity.hideToolbars(true);
        } else {
            activity.showToolbars(true);
        }
    }
}
