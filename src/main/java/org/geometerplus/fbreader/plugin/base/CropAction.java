package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;

import dialog.CropDialog;

class CropAction extends ReaderAction {
    protected CropAction(BasePluginActivity activity){
        super(activity);
    }
    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).hideToolbars(true);
        // The toolbars are hidden before the dialog opens, so the dialog shows over the page.
        new CropDialog(activity, ((BasePluginActivity) activity).getReaderView()).show();
    }
}
