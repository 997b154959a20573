package org.geometerplus.fbreader.plugin.base;

import dialogs.PluginDialog;
import app.menu.ReaderAction;

class PluginShowDialogAction extends ReaderAction {
    protected PluginShowDialogAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).applyToolbarLayout(true);
        // The toolbar layout is applied before the dialog opens.
        new PluginDialog(activity, ((BasePluginActivity) activity).getReaderView()).show();
    }
}
