/*
 * Reader action that scrolls the activity's reader view forward or backward, with the direction
 * fixed by the boolean given at construction.
 */
package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;

class ScrollAction extends ReaderAction {
    private final boolean forward;

    ScrollAction(BasePluginActivity activity, boolean forward) {
        super(activity);
        this.forward = forward;
    }

    @Override
    protected void run(Object... params) {
        if (forward) {
            ((BasePluginActivity) activity).getReaderView().scrollForward();
        } else {
            ((BasePluginActivity) activity).getReaderView().scrollBackward();
        }
    }
}
