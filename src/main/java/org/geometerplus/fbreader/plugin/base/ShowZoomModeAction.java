package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;
import settings.ZoomModeDialog;

/**
 * Applies the toolbar layout first and then opens the settings dialog for the reader view.
 */
class ShowZoomModeAction extends ReaderAction {
    protected ShowZoomModeAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).applyToolbarLayout(true);
        new ZoomModeDialog(
                activity,
                ((BasePluginActivity) activity).getReaderView()
        ).show();
    }
}
