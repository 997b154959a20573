package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;

/**
 * Sets the reader view to a fixed brightness, and is enabled only when the view accepts that
 * value.
 */
class BrightnessAction extends ReaderAction {
    private final float brightness;


    BrightnessAction(BasePluginActivity activity, float brightness) {
        super(activity);
        this.brightness = brightness;
    }

    @Override
    public boolean isEnabled() {
        return ((BasePluginActivity) activity).getReaderView().isBrightnessApplicable(brightness);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).getReaderView().setBrightness(brightness);
    }
}
