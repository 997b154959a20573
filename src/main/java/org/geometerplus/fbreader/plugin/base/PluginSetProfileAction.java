package org.geometerplus.fbreader.plugin.base;

import app.menu.CheckedAction;
import options.ProfileSettings;
import ui.ScreenOrientation;

/**
 * A checked action for one screen orientation. It shows as checked while that orientation is the
 * saved setting.
 */
class PluginSetProfileAction extends CheckedAction {
    private final ScreenOrientation profile;

    PluginSetProfileAction(BasePluginActivity activity, ScreenOrientation profile) {
        super(activity);
        this.profile = profile;
    }

    @Override
    protected void run(Object... params) {
        // Saving the setting changes nothing on screen until the controller applies it.
        ProfileSettings.get(activity).orientation.setValue(profile);
        ((BasePluginActivity) activity).getController().refreshAndRedraw();
    }

    @Override
    public boolean isAvailable() {
        return profile == ProfileSettings.get(activity).orientation.getValue();
    }
}
