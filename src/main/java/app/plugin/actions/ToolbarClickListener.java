/*
 * ToolbarClickListener handles clicks for the control panel's four buttons by switching on the
 * clicked view's id. Back and forward check and move inside a BackgroundTask, then refresh the
 * view in onPostExecute only if a move happened. The default-action and return buttons call the
 * PluginView directly, and return jumps to the position captured at construction.
 */
package app.plugin.actions;

import app.common.BackgroundTask;

import app.plugin.res.ViewIds;

import android.view.View;

import org.geometerplus.fbreader.plugin.base.PluginView;

public final class ToolbarClickListener implements View.OnClickListener {

    private final PluginView view;
    private final PluginView.Position position;

    public ToolbarClickListener(PluginView view, PluginView.Position position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View source) {
        int id = source.getId();
        if (id == ViewIds.backButtonId) {
            new BackgroundTask(view) {
                @Override
                protected void onPostExecute(Object result) {
                    handleResult((Boolean) result);
                }

                @Override
                protected Boolean doInBackground() {
                    // The check and the move run in the same background call. A false result skips
                    // the refresh, so with no history the click has no visible effect.
                    if (view.canGoBack()) {
                        view.goBack();
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }

                protected void handleResult(Boolean moved) {
                    // The base BackgroundTask handling runs with the result before the optional
                    // refresh.
                    super.onPostExecute(moved);
                    if (moved) {
                        view.refresh();
                    }
                }
            }.execute();
        } else if (id == ViewIds.forwardButtonId) {
            new BackgroundTask(view) {
                @Override
                protected void onPostExecute(Object result) {
                    handleResult((Boolean) result);
                }

                @Override
                protected Boolean doInBackground() {
                    if (view.canGoForward()) {
                        view.goForward();
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }

                protected void handleResult(Boolean moved) {
                    super.onPostExecute(moved);
                    if (moved) {
                        view.refresh();
                    }
                }
            }.execute();
        } else if (id == ViewIds.defaultActionButtonId) {
            view.performDefaultAction();
        } else if (id == ViewIds.returnButtonId) {
            // Goes back to the position captured when the panel was shown. Ids other than the four
            // buttons match no branch and are ignored.
            view.gotoPosition(position);
        }
    }
}
