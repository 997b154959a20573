/*
 * Menu action that hides the plugin activity's toolbars and then opens an IntersectionDialog on
 * that activity's reader view.
 */
package org.geometerplus.fbreader.plugin.base;

import dialogs.IntersectionDialog;
import app.menu.ReaderAction;

class PluginShowIntersectionAction extends ReaderAction {
    protected PluginShowIntersectionAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).hideToolbars(true);
        // The toolbars are hidden before the dialog opens.
        new IntersectionDialog(activity, ((BasePluginActivity) activity).getReaderView()).show();
    }
}
