/*
 * A reader action that finishes this activity and the activities below it that share its task
 * affinity.
 */
package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;

class ExitAction extends ReaderAction {
    protected ExitAction(BasePluginActivity activity) {
        super(activity);
    }
    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).finishAffinity();
    }
}
