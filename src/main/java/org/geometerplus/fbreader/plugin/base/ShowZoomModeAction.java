package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;
import settings.ZoomModeDialog;

/**
 * Hides the toolbars first and then opens the zoom mode dialog for the reader view.
 */
class ShowZoomModeAction extends ReaderAction {
    protected ShowZoomModeAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).hideToolbars(true);
        // The reader view is fetched when the action runs, so the dialog acts on the view shown
        // then.
        new ZoomModeDialog(
                activity,
                ((BasePluginActivity) activity).getReaderView()
        ).show();
    }
}
