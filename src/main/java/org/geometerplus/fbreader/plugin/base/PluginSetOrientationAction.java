/*
 * Checkable menu action bound to one screen orientation. Running it stores that orientation in the
 * profile settings and redraws, and it shows as checked while the stored value equals it.
 */
package org.geometerplus.fbreader.plugin.base;

import app.menu.CheckedAction;
import options.ProfileSettings;
import ui.ScreenOrientation;

class PluginSetOrientationAction extends CheckedAction {
    private final ScreenOrientation orientation;

    PluginSetOrientationAction(BasePluginActivity activity, ScreenOrientation orientation) {
        super(activity);
        this.orientation = orientation;
    }

    @Override
    protected void run(Object... params) {
        ProfileSettings.get(activity).orientation.setValue(orientation);
        ((BasePluginActivity) activity).getController().refreshAndRedraw();
    }

    @Override
    public boolean isChecked() {
        return orientation == ProfileSettings.get(activity).orientation.getValue();
    }
}
