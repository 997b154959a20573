package org.geometerplus.fbreader.plugin.base;

import app.menu.ReaderAction;

/**
 * Scales the reader view's brightness by a fixed factor, and is enabled only when the view
 * accepts the result.
 */
class BrightnessAction extends ReaderAction {
    private final float factor;

    BrightnessAction(BasePluginActivity activity, float factor) {
        super(activity);
        this.factor = factor;
    }

    @Override
    public boolean isEnabled() {
        return ((BasePluginActivity) activity).getReaderView().isBrightnessApplicable(factor);
    }

    @Override
    protected void run(Object... params) {
        ((BasePluginActivity) activity).getReaderView().setBrightness(factor);
    }
}
