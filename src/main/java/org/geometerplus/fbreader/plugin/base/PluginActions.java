package org.geometerplus.fbreader.plugin.base;

/**
 * Ties the reader's actions to the controller of the open book: while a book opens the actions
 * are held back (ActionRegistry.reset); activate lets them run again, clear holds them back.
 */
final class PluginActions {
    private final BasePluginActivity activity;
    /**
     * Volatile: attach and clear write the controller, and every thread then sees the latest
     * value.
     */
    private volatile PluginBookController controller;

    PluginActions(BasePluginActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the controller only; the actions stay held back until activate.
     */
    void attach(PluginBookController controller) {
        this.controller = controller;
    }

    void activate(PluginBookController controller) {
        attach(controller);
        activity.actionRegistry.enable();
        // The options menu is rebuilt on the UI thread, as activate may run on another.
        activity.runOnUiThread(activity::invalidateOptionsMenu);
    }

    void clear() {
        controller = null;
        activity.actionRegistry.reset();
    }
}
