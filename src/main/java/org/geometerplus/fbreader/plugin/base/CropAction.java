package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;

import dialog.CropDialog;

class CropAction extends ReaderAction {
    protected CropAction(BasePluginActivity activity){
        super(activity);
    }
    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).applyToolbarLayout(true);
        // The toolbar layout is applied before the dialog opens, so the dialog shows over the
        // updated layout.
        new CropDialog(activity, ((BasePluginActivity) activity).getReaderView()).show();
    }
}
