/*
 * A checked menu action that flips whether the reader view draws wallpaper around its pages; its
 * check mark shows the view's current setting.
 */
package org.geometerplus.fbreader.plugin.base;

import app.menu.CheckedAction;

class PluginUseWallpaperAction extends CheckedAction {
    PluginUseWallpaperAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity)activity).getReaderView().setWallpaperShown(!isChecked());
    }

    @Override
    public boolean isChecked() {
        return ((BasePluginActivity)activity).getReaderView().isWallpaperShown();
    }
}
