/*
 * Runs the plugin reader screen. At creation it binds action names to handlers. On resume it
 * checks access, opens the book from the launching intent through a lazily created controller and
 * listens for sync broadcasts that hand a new book to that controller. On pause it stops
 * listening, turns button lights back on and saves progress through the same controller. On
 * destroy it clears the page cache and shuts the controller down. Search runs as a background task
 * on the page view, and results for request code 25 jump to a page.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SubMenu;

import app.menu.BaseBookActivity;
import app.menu.ImageUriUtils;

import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.filesystem.UriFile;

import access.AccessCheck;
import compat.ReceiverCompat;
import covers.BitmapCoverSource;
import covers.CoverSource;
import config.BroadcastAction;
import config.ReaderConfig;
import layout.PageLayout;
import message.Messages;
import app.document.PageSource;
import options.DisplayOptions;
import options.ProfileSettings;
import app.plugin.ui.PageNavigationPanel;
import popup.PopupManager;
import resources.LayoutResources;
import resources.IdResources;
import resources.StringResources;
import app.plugin.actions.ControlPanelHelper;
import app.data.BookState;
import sync.SyncScheduler;
import app.common.BackgroundTask;
import app.util3.ActivityUtil;
import ui.ScreenOrientation;

public abstract class BasePluginActivity extends BaseBookActivity {
    /**
     * Created on first use by getController and then reused. The volatile field and the
     * synchronized getter keep concurrent callers from creating two controllers.
     */
    private volatile PluginBookController controller;
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This only fires while the receiver is registered, between onResume and onPause. The
            // book read from the broadcast intent goes to the controller's switchBook.
            getController().switchBook(BookIntents.getBook(intent));
        }
    };

    @Override
    protected final void showPanels(boolean animate) {
        final PluginView view = getReaderView();
        // Nothing happens when the view is missing or the panel is already shown, so repeated
        // calls don't cancel actions or reset the view again.
        if (view != null && !PageNavigationPanel.isPanelVisible(view)) {
            view.cancelActions();
            view.resetView();
            PageNavigationPanel.show(view, animate);
        }
    }
    /**
     * Reapplies the saved orientation and then reader settings, and hides toolbars without
     * animation. Button lights are switched off only when the display option asks for it.
     */
    void restoreState() {
        final ProfileSettings profile = ProfileSettings.get(this);
        final DisplayOptions display = DisplayOptions.instance(this);
        setScreenOrientation((ScreenOrientation) profile.orientation.getValue());
        if (display.disableButtonLights.getValue()) {
            setButtonBrightness(false);
        }
        applyReaderSettings();
        hideToolbars(false);
    }
    /**
     * The navigation panel stands for the search here: when it is open, it is closed and true
     * returned.
     */
    @Override
    public final boolean isSearchOpen() {
        if (!PageNavigationPanel.isPanelVisible(getReaderView())) {
            return false;
        }
        hideToolbars(true);
        return true;
    }
    public final synchronized PluginBookController getController() {
        // Creation happens under the activity lock, so every later call returns the same instance.
        if (controller == null) {
            controller = new PluginBookController(this);
        }
        return controller;
    }
    public final PageSource getPageSource(Book book) {
        // The book argument is not used, so every book gets whatever page source the application
        // returns.
        return ((PluginApplication)getApplication()).getPageSource();
    }
    @Override
    public final PluginView getReaderView() {return (PluginView) ActivityUtil.findViewInActivity(this, IdResources.pluginView);}
    @Override
    public void onBookLoaded() {}
    @Override
    protected final CoverSource getCoverSource(Book book) {
        UriFile uri = null;

        // The loop keeps the last existing file, not the first. For example, if the files are A
        // (exists), B (missing) and C (exists), the cover comes from C.
        for (final UriFile candidate : book.files(this)) {
            if (candidate.exists()) {
                uri = candidate;
            }
        }
        if (uri == null) {
            return null;
        }
        // 300 by 425 is the upper bound CoverBitmapLoader clamps to, so this size passes through
        // unchanged.
        final Bitmap cover = CoverBitmapLoader.getScaledCover((PluginApplication) getApplication(), uri, 300, 425);
        // Null is returned both when no file exists and when rendering yields no bitmap.
        return cover != null ? new BitmapCoverSource(cover) : null;
    }
    @Override
    protected void runSearch(final String pattern) {
        final PluginView view = getReaderView();
        if (view == null) {
            return;
        }
        // Pending view actions are cancelled before a new search starts.
        view.cancelActions();

        // doInBackground runs the search on the view, and its Boolean result reaches handleResult
        // through onPostExecute.
        new BackgroundTask(view) {
            @Override
            protected void onPostExecute(Object result) {
                handleResult((Boolean) result);
            }
            @Override
            protected Boolean doInBackground() {
                return ((PluginView)target).search(pattern);
            }
            protected void handleResult(Boolean result) {
                // The base onPostExecute still runs with the result before the result is acted on.
                super.onPostExecute(result);
                hideToolbars(true);
                // True shows the control panel and false shows the text-not-found message.
                // Toolbars are hidden first in both cases.
                if (result) ControlPanelHelper.showPanelAsync((PluginView) target);
                else ((PluginView) target).showMessageResource(Messages.textNotFound);
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Request code 25 carries a page reference in the extra keyed by
            // BookState.Kind.reference; -1 means the extra is absent.
            case 25: {
                // Cancelled results and results without data leave the current page unchanged.
                if (resultCode != RESULT_CANCELED && data != null) {
                    final PluginView view = getReaderView();
                    final int page = data.getIntExtra(String.valueOf(BookState.Kind.reference), -1);
                    // For example, an extra of 12 calls gotoPage(12, false). A missing extra gives
                    // -1, and nothing moves.
                    if (view != null && page != -1) {
                        view.gotoPage(page, false);
                    }
                }
                break;
            }
            default:
                // Any other request code is handled by the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        final PluginView view = getReaderView();
        // The view's current layout state is applied again after a configuration change.
        if (view != null) PageLayout.apply(view, view.getLayoutState());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Menus and keys run handlers by these names, so go by the class each name is bound to,
        // not the name. "increaseFont" runs BrightnessAction with factor 1.5 and "decreaseFont"
        // with 2/3; the two cancel, since 1.5 × 2/3 = 1. "previousPage" and "nextPage" run
        // PluginZoomAction with false and true.
        actionRegistry.register("toggleBars", new PluginToggleViewAction(this));
        actionRegistry.register("library", new PluginOpenLibraryAction(this));
        actionRegistry.register("bookmarks", new PluginAddBookmarkAction(this));
        actionRegistry.register("increaseFont", new BrightnessAction(this, 1.5f));
        actionRegistry.register("decreaseFont", new BrightnessAction(this, 2f / 3f));
        actionRegistry.register("previousPage", new PluginZoomAction(this, false));
        actionRegistry.register("nextPage", new PluginZoomAction(this, true));
        actionRegistry.register("volumeKeyScrollBackward", new ScrollAction(this, false));
        actionRegistry.register("volumeKeyScrollForward", new ScrollAction(this, true));
        actionRegistry.register("exit", new ExitAction(this));
        actionRegistry.register("crop", new CropAction(this));
        actionRegistry.register("zoomMode", new ShowZoomModeAction(this));
        actionRegistry.register("intersection", new PluginShowIntersectionAction(this));
        actionRegistry.register("pageWay", new PluginShowPageWayAction(this));
        actionRegistry.register("useWallpaper", new PluginUseWallpaperAction(this));
        actionRegistry.register("gotoPageNumber", new PluginGotoPageAction(this));
        // Each orientation name is bound to exactly one ScreenOrientation value.
        actionRegistry.register("screenOrientationSystem", new PluginSetOrientationAction(this, ScreenOrientation.system));
        actionRegistry.register("screenOrientationSensor", new PluginSetOrientationAction(this, ScreenOrientation.sensor));
        actionRegistry.register("screenOrientationPortrait", new PluginSetOrientationAction(this, ScreenOrientation.portrait));
        actionRegistry.register("screenOrientationLandscape", new PluginSetOrientationAction(this, ScreenOrientation.landscape));
        actionRegistry.register("screenOrientationReversePortrait", new PluginSetOrientationAction(this, ScreenOrientation.reversePortrait));
        actionRegistry.register("screenOrientationReverseLandscape", new PluginSetOrientationAction(this, ScreenOrientation.reverseLandscape));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        final PluginView view = getReaderView();
        final SubMenu viewMenu;

        // The View submenu is added only when a document is open. Its item keys must match action
        // names registered in onCreate.
        if (view != null && view.getDocument() != null) {
            viewMenu = menu.addSubMenu(getResources().getString(StringResources.viewMenu));
            addSimpleMenuItemCompat(viewMenu, "crop", getResources().getString(StringResources.crop));
            addSimpleMenuItemCompat(viewMenu, "zoomMode", getResources().getString(StringResources.zoomMode));
            addSimpleMenuItemCompat(viewMenu, "pageWay", getResources().getString(StringResources.pageWay));
            addSimpleMenuItemCompat(viewMenu, "intersection", getResources().getString(StringResources.intersection));
            addSimpleMenuItemCompat(viewMenu, "useWallpaper", getResources().getString(StringResources.useWallpaper));
        }
        // True is returned even when the submenu was not added.
        return true;
    }
    @Override
    protected void onDestroy() {
        final PluginView view = getReaderView();
        // The cache is cleared and controller tasks are cancelled before shutdown and before the
        // base onDestroy runs.
        if(view != null) view.getPageCache().clear();
        getController().cancelTasks();
        getController().shutdown();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The controller sees each key first, and only keys it does not consume reach the base
        // class.
        return getController().onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return getController().onKeyUp(keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        final String action = intent.getAction();
        final ReaderConfig config = ReaderConfig.get(this);
        // Only the configured open action reopens a book in place. setIntent stores the intent, so
        // later getIntent calls, such as the one in onResume, return it.
        if (config.openAction().getName().equals(action)) {
            setIntent(intent);
            getController().openBook(intent, null);
        } else {
            super.onNewIntent(intent);
        }
    }
    @Override
    public void onPause() {
        SyncScheduler.requestQuickSync(this);
        try {
            // Unregistering throws IllegalArgumentException when the receiver is not registered,
            // for example after onResume returned early. The exception is ignored here.
            unregisterReceiver(syncReceiver);
        } catch (IllegalArgumentException e) {

        }
        if (DisplayOptions.instance(this).disableButtonLights.getValue()) setButtonBrightness(true);
        // Progress is saved before the base onPause runs.
        getController().saveProgress();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // If access is missing and requestAccess returns false, resume stops here, before the book
        // opens and before the receiver is registered.
        if (!AccessCheck.isGranted(this)) {
            if (!requestAccess())  return;
        }
        if (isFinishing()) {
            return;
        }
        if (!ImageUriUtils.ensureImageAccessible(this)) return;
        final PluginBookController pluginController = getController();
        getReaderView();
        // The intent passed here may be one that onNewIntent stored.
        pluginController.openIfReady(getIntent());
        // Turning the lights off here undoes the switch back on made in onPause.
        if (DisplayOptions.instance(this).disableButtonLights.getValue())  setButtonBrightness(false);

        hideToolbars(false);

        // This registration is paired with the unregister in onPause.
        ReceiverCompat.registerReceiver(this, syncReceiver, new IntentFilter(BroadcastAction.SYNC_UPDATED.actionFor(this)), Context.RECEIVER_EXPORTED);
        SyncScheduler.startSync(this);
        SyncScheduler.requestQuickSync(this);
        // Pending popups are shown last, after the book and sync setup.
        PopupManager.get(this).showPending(this, null);
    }
    @Override
    protected final void hidePanels(boolean animate) {
        PageNavigationPanel.hide(getReaderView(), animate);
    }
    @Override
    public int getLayoutId() {
        return LayoutResources.readerLayout;
    }
}
