package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;
import settings.SettingsDialog;

/**
 * Applies the toolbar layout first and then opens the settings dialog for the reader view.
 */
class ShowSettingsAction extends ReaderAction {
    protected ShowSettingsAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).applyToolbarLayout(true);
        new SettingsDialog(
                activity,
                ((BasePluginActivity) activity).getReaderView()
        ).show();
    }
}
