/*
 * ControlPanelHelper shows, refreshes and hides a toolbar panel that lives in the RelativeLayout
 * holding a PluginView. showPanelAsync posts to the view. The posted task inflates the panel into
 * that layout on first use, wires all four buttons to one ToolbarClickListener, stores the current
 * position as the panel's tag and makes the panel visible. Back, forward and return enablement is
 * computed off the click path by updateButtons and applied in onPostExecute. refreshPanel and
 * hidePanel act only while the panel is visible.
 */
package app.plugin.actions;

import static app.util3.ActivityUtil.findOrCreateView;
import static app.util3.ActivityUtil.findView;
import static app.util3.ActivityUtil.getTaggedView;

import app.common.BackgroundTask;

import app.plugin.res.LayoutIds;
import app.plugin.res.ViewIds;

import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import org.geometerplus.fbreader.plugin.base.PluginView;

public abstract class ControlPanelHelper {

    /**
     * Returns null when the view's parent is not a RelativeLayout, so no panel is created.
     * Otherwise the panel is looked up by id in that layout, with inflatePanel supplied as the way
     * to create it.
     */
    private static View findOrInflatePanel(View viewGroup) {
        ViewParent viewParent = viewGroup.getParent();
        if (!(viewParent instanceof RelativeLayout)) {
            return null;
        }
        RelativeLayout layout = (RelativeLayout) viewParent;
        return findOrCreateView(layout, ViewIds.controlPanelId, () -> inflatePanel(layout));
    }

    private static View inflatePanel(RelativeLayout layout) {
        // Inflating with the layout as root attaches the new views to it, which is why the panel
        // can be found by id in the layout right after.
        View.inflate(layout.getContext(), LayoutIds.controlPanelLayoutId, layout);
        return findView(layout, ViewIds.controlPanelId);
    }

    /**
     * Searches the parent's parent, which for a PluginView is the layout that findOrInflatePanel
     * inflates into. Returns null when that parent is not a View.
     */
    private static View findParentPanel(View parent) {
        ViewParent viewParent = parent.getParent();
        if (viewParent instanceof View) {
            return getTaggedView((View) viewParent, ViewIds.controlPanelId);
        }
        return null;
    }

    public static void hidePanel(View parent) {
        View panel = findParentPanel(parent);
        if (panel == null || panel.getVisibility() != View.VISIBLE) {
            return;
        }
        // Posted, so the change runs on the panel's thread after already-queued work. GONE also
        // frees the panel's layout space.
        panel.post(() -> hideView(panel));
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private static void showPanel(PluginView pluginView) {
        View panel = findOrInflatePanel(pluginView);
        if (panel == null) {
            return;
        }
        PluginView.Position position = pluginView.getPosition();
        // A fresh listener per show captures this position as the return target, matching the tag
        // set below. setOnClickListener replaces the listeners from earlier shows.
        ToolbarClickListener listener = new ToolbarClickListener(pluginView, position);
        // The position at show time is kept as the tag. The return button is enabled only while
        // the current page differs from it.
        panel.setTag(position);
        int[] ids = {
                ViewIds.backButtonId,
                ViewIds.defaultActionButtonId,
                ViewIds.forwardButtonId,
                ViewIds.returnButtonId
        };
        for (int viewId : ids) {
            findView(panel, viewId).setOnClickListener(listener);
        }
        // The panel becomes visible before the background check finishes, so the buttons briefly
        // keep their previous enabled states.
        updateButtons(panel, pluginView);
        panel.setVisibility(View.VISIBLE);
    }

    private static void refreshPanelAsync(View panel, PluginView pluginView) {
        updateButtons(panel, pluginView);
    }

    public static void showPanelAsync(PluginView pluginView) {
        pluginView.post(() -> showPanel(pluginView));
    }

    /**
     * canGoBack and canGoForward are queried in doInBackground, and the raw Pair is cast back to
     * Boolean components in onPostExecute.
     */
    private static void updateButtons(View panel, PluginView pluginView) {
        new BackgroundTask() {
            @Override
            protected void onPostExecute(Object result) {
                applyPair((Pair<Boolean, Boolean>) result);
            }

            @Override
            protected Pair doInBackground() {
                return new Pair<>(pluginView.canGoBack(), pluginView.canGoForward());
            }

            protected void applyPair(Pair<Boolean, Boolean> pair) {
                findView(panel, ViewIds.backButtonId).setEnabled(pair.first);
                findView(panel, ViewIds.forwardButtonId).setEnabled(pair.second);
                // A null or foreign tag throws here. The return button then keeps its previous
                // enabled state.
                try {
                    PluginView.Position savedPosition = (PluginView.Position) panel.getTag();
                    PluginView.Position currentPosition = pluginView.getPosition();
                    // Only the page field is compared. Saved page 12 with current page 12 disables
                    // return, while saved page 12 with current page 15 enables it.
                    findView(panel, ViewIds.returnButtonId).setEnabled(savedPosition.page != currentPosition.page);
                } catch (Exception ignored) {
                }
            }
        }.execute();
    }

    public static void refreshPanel(PluginView parent) {
        View panel = findParentPanel(parent);
        if (panel == null || panel.getVisibility() != View.VISIBLE) {
            return;
        }
        panel.post(() -> refreshPanelAsync(panel, parent));
    }
}
