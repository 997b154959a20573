package org.geometerplus.fbreader.plugin.base;

import dialogs.ContentsDialog;
import app.menu.ReaderAction;

class PluginShowContentsAction extends ReaderAction {
    protected PluginShowContentsAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).applyToolbarLayout(true);
        // The toolbar layout is applied before the contents dialog opens.
        new ContentsDialog(activity, ((BasePluginActivity) activity).getReaderView()).show();
    }
}
