/*
 * Menu action fixed at construction to zoom the reader view either in or out. It is enabled only
 * while zoom gestures are turned on in the app preferences.
 */
package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;
import preferences.AppPreferences;

class PluginZoomAction extends ReaderAction {
    private final boolean zoomIn;

    PluginZoomAction(BasePluginActivity activity, boolean zoomIn) {
        super(activity);
        this.zoomIn = zoomIn;
    }

    @Override
    public boolean isEnabled() {
        return AppPreferences.get(activity).gestures.get().zoomEnabled;
    }

    @Override
    protected void run(Object... params) {
        if (zoomIn) {
            ((BasePluginActivity)activity).getReaderView().zoomIn();
        } else {
            ((BasePluginActivity)activity).getReaderView().zoomOut();
        }
    }
}
