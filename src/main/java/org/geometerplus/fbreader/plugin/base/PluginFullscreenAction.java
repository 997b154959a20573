package org.geometerplus.fbreader.plugin.base;

import app.menu.CheckedAction;

class PluginFullscreenAction extends CheckedAction {
    PluginFullscreenAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity)activity).getReaderView().setFullscreen(!isAvailable());
    }

    @Override
    public boolean isAvailable() {
        return ((BasePluginActivity)activity).getReaderView().isFullscreen();
    }
}
