/*
 * Menu action that hides the plugin activity's toolbars and then opens a PageWayDialog on that
 * activity's reader view.
 */
package org.geometerplus.fbreader.plugin.base;

import dialogs.PageWayDialog;
import app.menu.ReaderAction;

class PluginShowPageWayAction extends ReaderAction {
    protected PluginShowPageWayAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).hideToolbars(true);
        // The toolbars are hidden before the dialog opens.
        new PageWayDialog(activity, ((BasePluginActivity) activity).getReaderView()).show();
    }
}
