/*
 * Runs the shared reader screen around an abstract reader view. It covers a side drawer and
 * toolbar menu built from MenuConfig and dispatched through actionRegistry by string id,
 * in-toolbar search, system bar and inset layout, keep-screen-on rules and the book cover.
 * Subclasses supply panels, the reader view, the cover source and search through abstract hooks.
 * showToolbars leads to applyWindowStyle and hideToolbars to scheduleLayoutRefresh, while
 * updateSystemBarsLayout re-derives bars and margins from settings on resume, focus and
 * configuration changes. A battery receiver and a Timer-driven auto-sleep task both end by
 * toggling FLAG_KEEP_SCREEN_ON on the UI thread.
 */
package app.menu;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.common.ViewAnimator;
import app.library.BookLibrary;
import attrs.CommonAttrs;
import base.BaseActivity;
import base.CurrentBookHelper;
import base.Ids;
import base.Layouts;
import base.Menus;
import base.PremiumInfo;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import compat.ReceiverCompat;
import covers.CoverImage;
import covers.CoverManager;
import covers.CoverSource;
import dialog.DialogBuilder;
import options.ReaderOptions;
import display.ViewSettings;
import androidx.core.graphics.Insets;
import actions.ActionType;
import config.ReaderConfig;
import lifecycle.ResourceReleaser;
import options.AppSettings;
import options.MenuConfig;
import options.MenuNode;
import options.ProfileChoice;
import options.ProfileSettings;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.book.Bookmark;
import org.zenvovel.widget.ReaderView;
import prefs.PrefsProvider;
import prefs.StringPref;
import results.ActivityResultHandler;
import search.SearchIds;
import theme.ThemeAttrs;
import theme.ThemeDrawables;
import theme.ThemeResources;
import theming.ConfigSync;
import app.util3.ActivityUtil;
import util.BrightnessUtil;
import util.MenuEntry;
import ui.ScreenOrientation;

/**
 * Also serves as the reader view's window insets listener, which onResume attaches each time the
 * activity resumes.
 */
public abstract class BaseBookActivity extends BaseActivity implements View.OnApplyWindowInsetsListener {
    /**
     * Maps string action ids to action objects. Drawer rows, toolbar items and menu state queries
     * all look actions up here by MenuNode id, so the ids registered in onCreate must match those
     * used by MenuConfig.
     */
    public final ActionRegistry actionRegistry = new ActionRegistry();
    private final ResourceReleaser lifecycleHelper = new ResourceReleaser(this);
    /**
     * Pairs each toolbar MenuItem created by addMenuItem with its string id, so updateMenuItems
     * can refresh visibility, enabled and check state before the menu is shown.
     */
    private final List menuEntries = Collections.synchronizedList(new LinkedList());
    private final BookMenuAdapter menuAdapter = new BookMenuAdapter();
    /**
     * Book most recently passed to setCurrentBook. Tasks queued for an older book compare against
     * it and drop themselves, and it is read inside tasks posted with runOnUiThread.
     */
    private volatile Book currentBook;
    /**
     * Book whose cover was last requested. It is set before the load, so repeated setCurrentBook
     * calls for the same book skip loading.
     */
    private volatile Book coverBook;
    /**
     * Decoded cover for coverBook, or null when there is no source or no image; updateCoverView
     * reads it.
     */
    private volatile Bitmap coverBitmap;
    /**
     * Created in onCreate. onConfigurationChanged, onPostCreate, setupSearchView and
     * collapseSearchView all dereference it, so they rely on onCreate having run first.
     */
    private volatile ActionBarDrawerToggle drawerToggle;
    /**
     * Search action item from the inflated options menu. It stays null until onCreateOptionsMenu
     * runs, which is why showSearch and hasSearchMenu check it.
     */
    private volatile MenuItem searchMenuItem;
    /**
     * Survives menu rebuilds: when invalidateOptionsMenu recreates the menu while this is true,
     * onCreateOptionsMenu reinstalls the search view instead of hiding the item.
     */
    private volatile boolean searchActive = false;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra counts as 100, so the battery keep-screen-on thresholds pass
            // rather than fail.
            final int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
            // The keep-screen-on rule is applied first; the reader view may be null and is then
            // skipped.
            onBatteryLevelChanged(batteryLevel);
            ReaderView readerView = getReaderView();
            if (readerView != null) {
                readerView.setBatteryLevel(batteryLevel);
            }
        }
    };
    /**
     * Single background timer thread for auto-sleep. onDestroy cancels it for good, and no task
     * may be scheduled on it after that.
     */
    private final Timer autoSleepTimer = new Timer();
    /**
     * Pending task that clears keep-screen-on. setAutoSleepTimer replaces or cancels it, and only
     * under the autoSleepTimer lock.
     */
    private volatile TimerTask autoSleepTask = null;
    /**
     * Listens for the configured finish action and closes every activity of this task affinity.
     */
    private final BroadcastReceiver finishAffinityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }
            String target = intent.getStringExtra("for");
            // The "for" extra exempts a target: if it names this package or this exact activity
            // class, the broadcast is ignored, and otherwise the affinity is finished. For
            // example, a broadcast whose extra is this activity's class name leaves it running,
            // while one with no extra finishes it.
            if (!getPackageName().equals(target) && !BaseBookActivity.this.getClass().getName().equals(target)) {
                finishAffinity();
            }
        }
    };


    /**
     * Subclasses supply the panels shown with the toolbars, the reader view, the cover source and
     * the search. Everything else here works through these hooks.
     */
    protected abstract void hidePanels(boolean animate);

    protected abstract void showPanels(boolean animate);

    public abstract ReaderView getReaderView();

    public abstract void onBookLoaded();

    public abstract boolean isToolbarVisible();

    protected abstract CoverSource getCoverSource(Book book);

    protected abstract void runSearch(String query);

    /**
     * Subclasses override this to report a hidden extra panel. When it returns true,
     * updateInsetViews shows the bottom inset strip and updateSystemBarsLayout keeps the
     * navigation bar shown.
     */
    public boolean isExtraPanelHidden() {
        return false;
    }

    /**
     * Does nothing until the options menu exists. Otherwise it reveals the toolbars first, then
     * marks search active so a later menu rebuild keeps the search view.
     */
    public void showSearch() {
        if (searchMenuItem == null) {
            return;
        }

        if (!isToolbarVisible()) {
            showToolbars(true);
        }
        searchActive = true;
        setupSearchView();
    }

    protected final void setButtonBrightness(final boolean lightsOn) {
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Lights on keeps the window default; otherwise the button backlight is off.
        layoutParams.buttonBrightness = lightsOn
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        getWindow().setAttributes(layoutParams);
    }

    public final void setScreenOrientation(ScreenOrientation orientation) {
        setRequestedOrientation(orientation.value);
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON; callers off the UI thread go through
     * setKeepScreenOnSafely. Each call also resets the bars behavior to swipe-to-show.
     */
    private void setKeepScreenOn(boolean value) {
        final Window window = getWindow();
        if (value) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        WindowCompat.getInsetsController(window, window.getDecorView()).setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
    }

    private void refreshLayoutMargins() {
        updateViewMargins();
    }

    /**
     * Shows the toolbars and restores normal system bars. Below Android P with low profile on, the
     * low-profile flag set by updateSystemBarsLayout is cleared first. Margins are refreshed now
     * through updateTopPanel and again in a posted task, so the second pass sees insets applied
     * after this frame. Inset strips are forced into normal mode, and the navigation bar is shown
     * with the theme appearance before subclasses show their panels.
     */
    private void applyWindowStyle(boolean animate) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && AppSettings.get(this).lowProfile.getValue()) {
            int visibility = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        updateSystemBars(true, true);
        final View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.post(this::refreshLayoutMargins);
        }
        updateTopPanel(true, animate);
        invalidateOptionsMenu();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        updateInsetViews(true);
        controller.setAppearanceLightNavigationBars(ConfigSync.isLightTheme(this));
        controller.show(WindowInsetsCompat.Type.navigationBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        showPanels(animate);
    }

    /**
     * Opens the bookmark editor for this bookmark, then dismisses the dialog.
     */
    private void editBookmark(Bookmark bookmark, DialogBuilder dialog) {
        Intent startIntent = ActionType.EDIT_BOOKMARK.createIntent(this);
        BookIntents.putBookmark(startIntent, bookmark);
        startActivity(startIntent);
        dialog.dismiss();
    }

    /**
     * Reached from the confirmed button, so the user has already agreed before the shared
     * BookLibrary deletes the bookmark.
     */
    private void deleteBookmark(Bookmark bookmark, DialogBuilder dialog) {
        BookLibrary.getInstance(this).deleteBookmark(bookmark);
        dialog.dismiss();
    }

    /**
     * Ignores null. The book is stored first so that both the queued notification and loadCover
     * compare against it. A cover is requested only when this book differs from coverBook, and
     * loadCover runs on the calling thread.
     */
    public final void setCurrentBook(final Book book) {
        if (book == null) {
            return;
        }
        currentBook = book;
        runOnUiThread(() -> notifyBookChanged(book));
        if (book != coverBook) {
            loadCover(book, getCoverSource(book));
        }
    }

    /**
     * Runs on the UI thread. If another setCurrentBook call has replaced currentBook in the
     * meantime, this stale notification is dropped.
     */
    private void notifyBookChanged(final Book book) {
        if (currentBook == book) {
            CurrentBookHelper.update(this, book);
        }
    }

    /**
     * Drawer menu model whose rows are MenuNode items, with null entries standing for separators.
     * rebuildItems fills it, and onItemClick runs the action and closes the drawer.
     */
    private final class BookMenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        /**
         * Replaced as a whole under its own lock in rebuildItems; a null element means a
         * separator.
         */
        private final List items = Collections.synchronizedList(new ArrayList());

        BookMenuAdapter() {
        }

        /**
         * Builds three sections in order, keeping only nodes the registry reports as both visible
         * and enabled. One null separator goes before the first kept node of a section when an
         * earlier section added nodes. Example: top A,B, middle with nothing kept, bottom X gives
         * [A, B, null, X]; top A, middle M, bottom X gives [A, null, M, null, X]. Empty sections
         * add no separator, and the list never starts or ends with one.
         */
        private void rebuildItems() {
            MenuConfig menuConfig = MenuConfig.get(BaseBookActivity.this);
            List topSection = menuConfig.getItems(BaseBookActivity.this, MenuConfig.MenuSection.bookMenuUpperSection);
            List middleSection = menuConfig.getItems(BaseBookActivity.this, MenuConfig.MenuSection.bookMenuLowerSection);
            List bottomSection = menuConfig.getItems(BaseBookActivity.this, MenuConfig.MenuSection.bookMenuExtrasSection);
            // The extra capacity of 2 leaves room for the two possible separators.
            List rebuilt = new ArrayList(topSection.size() + middleSection.size() + bottomSection.size() + 2);
            boolean hasTop = false;
            for (MenuNode node : (List<MenuNode>) topSection) {
                if (actionRegistry.isVisible(node.id) && actionRegistry.isEnabled(node.id)) {
                    rebuilt.add(node);
                    hasTop = true;
                }
            }
            boolean hasMiddle = false;
            for (MenuNode node : (List<MenuNode>) middleSection) {
                if (actionRegistry.isVisible(node.id) && actionRegistry.isEnabled(node.id)) {
                    // Clearing hasTop makes sure only one separator goes in before the middle
                    // section.
                    if (hasTop) {
                        rebuilt.add(null); // separator
                        hasTop = false;
                    }
                    rebuilt.add(node);
                    hasMiddle = true;
                }
            }
            for (MenuNode node : (List<MenuNode>) bottomSection) {
                if (actionRegistry.isVisible(node.id) && actionRegistry.isEnabled(node.id)) {
                    // The bottom section gets a separator if either earlier section added nodes;
                    // if the middle section added nodes, hasTop was already cleared there.
                    if (hasMiddle || hasTop) {
                        rebuilt.add(null); // separator
                        hasMiddle = hasTop = false;
                    }
                    rebuilt.add(node);
                }
            }
            // The swap holds the list's own lock, which the synchronized list's get and size also
            // use, so readers see either the old contents or the new ones. The view is then told
            // to refresh.
            synchronized (items) {
                items.clear();
                items.addAll(rebuilt);
            }
            notifyDataSetChanged();
        }

        @Override
        public MenuNode getItem(int position) {
            return (MenuNode) items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Separators and items use distinct view types, so ListView only recycles a row into a
            // row of the same layout.
            return (getItem(position) == null) ? 0 : 1; // 0 for separator, 1 for normal item
        }

        @Override
        public int getViewTypeCount() {
            return 2; // separator, normal item
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MenuNode node = getItem(position);
            // The layout follows the row type, matching getItemViewType, so a recycled convertView
            // already has the right layout.
            final int layoutId = (node != null) ? Layouts.menuItem : LayoutRes.menuSeparator;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(layoutId, parent, false);
            }
            if (node != null) {
                // Text and icons are rebound on every call because recycled rows hold old data;
                // separators need no binding.
                TextView textView = (TextView) ActivityUtil.findView(convertView, Ids.menuItemText);
                textView.setText(getMenuItemTitle(node));

                Drawable left = null;
                // Icons keep their own colours only when the node asks for it; otherwise they are
                // tinted with the secondary text colour.
                if (node.keepIconColors) {
                    left = ThemeDrawables.getDrawable(BaseBookActivity.this, node.iconId, 0);
                } else {
                    left = ThemeDrawables.getTintedDrawable(BaseBookActivity.this, node.iconId, android.R.attr.textColorSecondary);
                }
                if (left != null) {
                    // The new icon takes the bounds of the left drawable already on the layout's
                    // text view, so the item layout must define one.
                    left.setBounds(textView.getCompoundDrawables()[0].getBounds());
                }

                Drawable right = null;
                if (node.showMarker) {
                    right = ThemeDrawables.getTintedDrawable(BaseBookActivity.this, DrawableRes.itemMark, android.R.attr.textColorSecondary);
                    // Alpha 204 of 255 draws the marker at 80% opacity.
                    right.setAlpha(204);
                    right.setBounds(textView.getCompoundDrawables()[0].getBounds());
                }

                textView.setCompoundDrawables(left, null, right, null);
            }
            return convertView;
        }

        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long rowId) {
            // Clicks on separator rows do nothing.
            MenuNode node = getItem(position);
            if (node != null) {
                actionRegistry.run(node.id);
                closeDrawer();
            }
        }
    }

    /**
     * Maps the keep-screen-on setting to the window flag using the given level. The thresholds are
     * strict: at exactly 50% the above-50 mode turns the flag off, and at 51% it turns it on. The
     * timed modes have no case here, so the flag is left to the auto-sleep timer.
     */
    private final void onBatteryLevelChanged(final int newLevel) {
        AppSettings.ScreenMode mode = (AppSettings.ScreenMode) AppSettings.get(this).keepScreenOn.getValue();

        switch (mode) {
            case always:
                setKeepScreenOnSafely(true);
                break;
            case battery_above_50_percent:
                setKeepScreenOnSafely(newLevel > 50);
                break;
            case battery_above_25_percent:
                setKeepScreenOnSafely(newLevel > 25);
                break;
            case never:
                setKeepScreenOnSafely(false);
                break;
        }
    }

    private DrawerLayout getDrawer() {
        return (DrawerLayout) ActivityUtil.findViewInActivity(this, IdRes.drawerLayout);
    }

    /**
     * Starts the reader on the given book with no transition animation and finishes this instance,
     * so the new activity replaces it.
     */
    private void openBook(Book book) {
        final Intent intent = ActionType.VIEW.createIntent(this);
        BookIntents.putBook(intent, book);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    protected final void addSimpleMenuItemCompat(Menu menu, String id, String title) {
        addMenuItem(menu, id, title, null, false);
    }

    /**
     * The numeric menu id is the hash of the string id, but the click listener keeps the string
     * itself, so dispatch goes through actionRegistry by string. An item shows on the toolbar when
     * there is room only if it has an icon and alwaysShow is set; an icon with alwaysShow false
     * goes to overflow.
     */
    private final void addMenuItem(Menu menu, final String id, final String title, final Integer icon, final boolean alwaysShow) {
        final MenuItem menuItem = menu.add(0, id.hashCode(), 0, title);
        if (icon != null) {
            menuItem.setIcon(ThemeDrawables.getTintedDrawable(this, icon, CommonAttrs.toolbarForeground));
        }
        menuItem.setShowAsAction((icon != null && alwaysShow) ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        menuItem.setOnMenuItemClickListener(item -> runMenuAction(id, item));
        menuEntries.add(new MenuEntry(menuItem, id));
    }

    /**
     * Walks a node tree. Item nodes become menu items, and every other node is cast to Submenu and
     * recursed into. Nested items never ask for toolbar placement.
     */
    private void addMenuItems(Menu menu, List items, boolean alwaysShow) {
        for (MenuNode node : (List<MenuNode>) items) {
            if (node instanceof MenuNode.Item item) {
                addMenuItem(menu, item.id, getMenuItemTitle(node), item.iconId, alwaysShow);
            } else {
                Menu subMenu = menu.addSubMenu(getMenuItemTitle(node));
                MenuNode.Submenu submenuItem = (MenuNode.Submenu) node;
                addMenuItems(subMenu, submenuItem.children, false);
            }
        }
    }

    public final void showToolbars(boolean animate) {
        // When animations are off, nothing is animated.
        final boolean animated = animate && !ViewSettings.get(this).noAnimations.getValue();
        // The work is posted to the UI thread, so this may be called from any thread.
        runOnUiThread(() -> applyWindowStyle(animated));
    }

    /**
     * The cover is shown only when a bitmap exists, animations are on and the show-cover setting
     * is on; otherwise the view is set to GONE.
     */
    private void updateCoverView() {
        final ImageView coverView = findViewById(IdRes.bookCover);
        final Bitmap bitmap = coverBitmap;
        if (bitmap != null && !ViewSettings.get(this).noAnimations.getValue() && AppSettings.get(this).showCover.getValue()) {
            coverView.setVisibility(View.VISIBLE);
            coverView.setImageBitmap(bitmap);
        } else {
            coverView.setVisibility(View.GONE);
        }
    }

    /**
     * The two checks drop work for a book that is no longer current or was already handled.
     * coverBook is set before loading, so a failed load is not retried for the same book. The
     * image is requested at 600 by 800, and the view update is posted to the UI thread.
     */
    private void loadCover(final Book book, final CoverSource source) {
        if (currentBook != book) {
            return;
        }
        if (coverBook == book) {
            return;
        }
        coverBook = book;
        final Bitmap bitmap;
        if (source != null) {
            CoverImage image = CoverManager.getInstance().load(source);
            bitmap = (image != null) ? image.getBitmap(600, 800) : null;
        } else {
            bitmap = null;
        }
        coverBitmap = bitmap;
        runOnUiThread(this::updateCoverView);
    }

    /**
     * Assumes searchMenuItem is set. Shows and expands the item, colours the query text from the
     * theme, hides the drawer indicator and refills the saved pattern.
     */
    private void setupSearchView() {
        searchMenuItem.setVisible(true);
        MenuItemCompat.expandActionView(searchMenuItem);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        if (searchView == null) {
            return;
        }
        TextView searchTextView = (TextView) ActivityUtil.findView(searchView, SearchIds.queryText);
        if (searchTextView != null) {
            searchTextView.setTextColor(ThemeResources.getColor(this, CommonAttrs.toolbarForeground));
            searchTextView.setHintTextColor(ThemeResources.getColor(this, ThemeAttrs.hintTextColor));
        }
        searchView.setIconified(false);
        drawerToggle.setDrawerIndicatorEnabled(false);
        searchView.setQuery(readSearchPattern().getValue(), false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Submit is consumed, so searching runs only on text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Whitespace-only text is ignored, so the saved pattern and current results stay
                // as they were. Otherwise the trimmed pattern is saved and searched on every
                // change.
                final String pattern = newText.trim();
                if (!"".equals(pattern)) {
                    readSearchPattern().setValue(pattern);
                    runSearch(pattern);
                }
                return false;
            }
        });
        // Every other toolbar item is removed while searching. Ids are collected first and removed
        // afterwards, because removing inside the index loop would shift positions.
        // collapseSearchView later calls invalidateOptionsMenu, which rebuilds the full menu.
        Menu menu = getToolbar().getMenu();
        List items = new ArrayList();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != searchMenuItem) {
                items.add(item.getItemId());
            }
        }
        for (Object itemId : items) {
            menu.removeItem((Integer) itemId);
        }
    }

    /**
     * Called from onPrepareOptionsMenu. Refreshes the drawer list, then each recorded toolbar item
     * from the registry.
     */
    private final void updateMenuItems() {
        menuAdapter.rebuildItems();
        for (MenuEntry entry : (List<MenuEntry>) menuEntries) {
            MenuItem menuItem = (MenuItem) entry.group;
            String id = (String) entry.name;
            menuItem.setVisible(actionRegistry.isVisible(id));
            menuItem.setEnabled(actionRegistry.isEnabled(id));
            // UNDEFINED makes the item non-checkable; TRUE and FALSE make it checkable with the
            // matching state.
            switch (actionRegistry.getCheckState(id)) {
                case TRUE:
                    menuItem.setCheckable(true);
                    menuItem.setChecked(true);
                    break;
                case UNDEFINED:
                    menuItem.setCheckable(false);
                    break;
                case FALSE:
                    menuItem.setCheckable(true);
                    menuItem.setChecked(false);
                    break;
            }
        }
    }

    /**
     * Margins are refreshed before showing, so the panel lands below the current status bar inset;
     * hiding skips that step. Without fade, visibility switches at once.
     */
    private void updateTopPanel(final boolean visible, final boolean fade) {
        final View topPanel = ActivityUtil.findViewInActivity(this, IdRes.topPanel);
        if (visible) {
            updateViewMargins();
        }
        if (fade) {
            if (visible) {
                ViewAnimator.show(topPanel, false, null);
            } else {
                ViewAnimator.hide(topPanel, true, null);
            }
        } else {
            topPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * forceNormalMode, which applyWindowStyle passes, bypasses the extra-panel and
     * transparent-status-bar checks. Nothing changes until window insets are available.
     */
    private void updateInsetViews(final boolean forceNormalMode) {
        final WindowInsetsCompat windowInsets = getInsetsCompat();
        if (windowInsets == null) {
            return;
        }
        final Insets topAndBottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());

        final View insetStatus = ActivityUtil.findViewInActivity(this, IdRes.insetStatus);
        if (forceNormalMode || isExtraPanelHidden()) {
            final ViewGroup.LayoutParams params = insetStatus.getLayoutParams();
            // The insetStatus strip is sized by the bottom bar inset, with a floor of 2 px. A
            // bottom inset of 0 gives 2 px and a transparent strip; 48 gives 48 px in
            // colorPrimary.
            params.height = Math.max(topAndBottomInsets.bottom, 2);
            insetStatus.setLayoutParams(params);
            insetStatus.setBackgroundColor((topAndBottomInsets.bottom == 0) ? Color.TRANSPARENT : ThemeResources.getColor(this, android.R.attr.colorPrimary));
            insetStatus.setVisibility(View.VISIBLE);
        } else {
            insetStatus.setVisibility(View.GONE);
        }

        View insetNavigation = ActivityUtil.findViewInActivity(this, IdRes.insetNavigation);
        AppSettings config = AppSettings.get(this);
        // insetNavigation takes the top inset as its height. It is shown only when that inset is
        // non-zero and either normal mode is forced or the status bar is not transparent.
        if ((forceNormalMode || !config.transparentStatusBar.getValue()) && topAndBottomInsets.top != 0) {
            ViewGroup.LayoutParams params = insetNavigation.getLayoutParams();
            params.height = topAndBottomInsets.top;
            insetNavigation.setLayoutParams(params);
            insetNavigation.setVisibility(View.VISIBLE);
        } else {
            insetNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Pads views away from the system bars. The top panel gets left, top and right insets, the
     * bottom panel gets left, right and bottom, and the two top spacers take the top and bottom
     * heights. The casts require these views to sit in RelativeLayouts.
     */
    private void updateViewMargins() {
        final WindowInsetsCompat windowInsets = getInsetsCompat();
        if (windowInsets == null) {
            return;
        }
        final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        final View[] infoViews = new View[]{ActivityUtil.findViewInActivity(this, IdRes.topPanel)};
        for (View view : infoViews) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(insets.left, insets.top, insets.right, 0);
            view.setLayoutParams(layoutParams);
        }

        final View insetNavigationTop = ActivityUtil.findViewInActivity(this, IdRes.insetNavigationTop);
        final ViewGroup.LayoutParams paramsInsetNavigationTop = insetNavigationTop.getLayoutParams();
        paramsInsetNavigationTop.height = insets.top;
        insetNavigationTop.setLayoutParams(paramsInsetNavigationTop);
        final View insetStatusTop = ActivityUtil.findViewInActivity(this, IdRes.insetStatusTop);
        final ViewGroup.LayoutParams paramsInsetStatusTop = insetStatusTop.getLayoutParams();
        paramsInsetStatusTop.height = insets.bottom;
        insetStatusTop.setLayoutParams(paramsInsetStatusTop);

        final View insetStatusTextBottom = ActivityUtil.findViewInActivity(this, IdRes.insetStatusTextBottom);
        final RelativeLayout.LayoutParams layoutParamsInsetStatusTextBottom = (RelativeLayout.LayoutParams) insetStatusTextBottom.getLayoutParams();
        layoutParamsInsetStatusTextBottom.setMargins(insets.left, 0, insets.right, 0);
        insetStatusTextBottom.setLayoutParams(layoutParamsInsetStatusTextBottom);

        final View[] interfaceViews = new View[]{ActivityUtil.findViewInActivity(this, IdRes.bottomPanel)};
        for (View view : interfaceViews) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(insets.left, 0, insets.right, insets.bottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Computes text insets for the reader: cutout insets unless they are ignored, plus status bar
     * insets when the top panel is visible outside extended mode. For example, ignoreCutout on
     * with extended mode on gives type 0 and zero insets. In extended mode the top inset is
     * dropped, and only the sides and bottom apply.
     */
    private void applyExtraInsets(final WindowInsetsCompat windowInsetsCompat, final ReaderView readerView) {
        if ((windowInsetsCompat == null) || (readerView == null)) {
            return;
        }
        final AppSettings config = AppSettings.get(this);
        boolean extended = config.extendedMode.getValue();
        final int typeCutout = config.ignoreCutout.getValue()
                ? 0
                : WindowInsetsCompat.Type.displayCutout();
        final int typeStatusBar = (isTopPanelVisible() && !extended)
                ? WindowInsetsCompat.Type.statusBars()
                : 0;
        final int type = typeCutout | typeStatusBar;
        final Insets insets = (type != 0)
                ? windowInsetsCompat.getInsets(type)
                : Insets.of(0, 0, 0, 0);
        if (extended) {
            readerView.setExtraTextInsets(Insets.of(insets.left, 0, insets.right, insets.bottom));
        } else {
            readerView.setExtraTextInsets(insets);
        }
    }

    /**
     * Shows or hides the status bar, then picks light or dark status icons. They follow the theme
     * when toolbars are shown, in extended mode or with an opaque status bar, and otherwise follow
     * the reader page background, which needs a non-null reader view.
     */
    private void updateSystemBars(final boolean topPanelWillBeVisible, final boolean toolbarsShown) {
        Window window = getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());

        if (topPanelWillBeVisible) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        }

        AppSettings appConfig = AppSettings.get(this);

        if (toolbarsShown || appConfig.extendedMode.getValue() || !appConfig.transparentStatusBar.getValue()) {
            controller.setAppearanceLightStatusBars(ConfigSync.isLightTheme(this));
        } else {
            controller.setAppearanceLightStatusBars(getReaderView().getSettings().hasLightBackground());
        }
    }

    /**
     * alwaysShow gives true. showIfScreenHasNotchOnTop gives true only when cutouts are not
     * ignored and the cutout has a top inset, measured ignoring visibility so hidden bars do not
     * change the answer. Any other mode, or missing insets, gives false.
     */
    private boolean isTopPanelVisible() {
        AppSettings config = AppSettings.get(this);
        final boolean positionVisible;
        switch (config.getTopPanelMode()) {
            case alwaysShow:
                positionVisible = true;
                break;
            case showIfScreenHasNotchOnTop:
                if (config.ignoreCutout.getValue()) {
                    positionVisible = false;
                } else {
                    final WindowInsetsCompat windowInsets = getInsetsCompat();
                    if (windowInsets == null) {
                        positionVisible = false;
                    } else {
                        final Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.displayCutout());
                        positionVisible = insets.top > 0;
                    }
                }
                break;
            default:
                positionVisible = false;
        }
        return positionVisible;
    }

    /**
     * Unregisters first, so repeated calls never leave two registrations; Android throws
     * IllegalArgumentException for an unregistered receiver. When registering, a timed auto-sleep
     * mode starts its timer; otherwise the last level known to the reader view is applied at once.
     * Unregistering cancels the timer.
     */
    private void updateBatteryReceiver(boolean register) {
        try {
            unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {
            // this exception is thrown if receiver was not registered, so we suppress it
        }
        if (register) {
            ReceiverCompat.registerReceiver(
                    this,
                    batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    Context.RECEIVER_EXPORTED
            );
            if (!applyAutoSleepSetting()) {
                ReaderView referenceView = getReaderView();
                Integer batteryLevel = referenceView != null ? referenceView.getBatteryLevel() : null;
                if (batteryLevel != null) {
                    onBatteryLevelChanged(batteryLevel);
                }
            }
        } else {
            cancelAutoSleepTimer();
        }
    }

    /**
     * Posts the flag change to the UI thread, so the timer thread and the battery callback can
     * both call this.
     */
    private final void setKeepScreenOnSafely(final boolean enabled) {
        runOnUiThread(() -> setKeepScreenOn(enabled));
    }

    private final class AutoSleepTimerTask extends TimerTask {
        @Override
        public void run() {
            setKeepScreenOnSafely(false);
        }
    }

    /**
     * Under the timer lock, any pending task is cancelled first. A positive value turns
     * keep-screen-on back on and schedules it to clear after that many minutes; 5 gives 300000 ms.
     * Zero or less only cancels and leaves the flag as it is.
     */
    private final void setAutoSleepTimer(final int minutes) {
        synchronized (autoSleepTimer) {
            if (autoSleepTask != null) {
                autoSleepTask.cancel();
                autoSleepTask = null;
            }
            if (minutes > 0) {
                setKeepScreenOnSafely(true);
                autoSleepTask = new AutoSleepTimerTask();
                autoSleepTimer.schedule(autoSleepTask, minutes * 60 * 1000);
            }
        }
    }

    private final void cancelAutoSleepTimer() {
        setAutoSleepTimer(0);
    }

    /**
     * Returns true only for the two timed modes, after restarting their timer. onUserInteraction
     * calls this on each touch or key, so the countdown starts over with every interaction.
     */
    private final boolean applyAutoSleepSetting() {
        final AppSettings settings = AppSettings.get(this);
        AppSettings.ScreenMode mode = (AppSettings.ScreenMode) settings.keepScreenOn.getValue();
        switch (mode) {
            case two_minutes:
                setAutoSleepTimer(2);
                return true;
            case five_minutes:
                setAutoSleepTimer(5);
                return true;
        }
        return false;
    }

    /**
     * For the installPremium node, a non-empty title from PremiumInfo replaces the string
     * resource.
     */
    private String getMenuItemTitle(MenuNode node) {
        if ("installPremium".equals(node.id)) {
            String customTitle = PremiumInfo.get(this).getString("menu");
            if ((customTitle != null) && !"".equals(customTitle)) {
                return customTitle;
            }
        }
        return getString(node.titleId);
    }

    /**
     * Always reports the click as handled.
     */
    private boolean runMenuAction(String id, MenuItem item) {
        actionRegistry.run(id);
        return true;
    }

    /**
     * Closing follows the animation setting and needs the drawer layout in the view hierarchy.
     */
    protected final void closeDrawer() {
        getDrawer().closeDrawer(Gravity.START, !ViewSettings.get(this).noAnimations.getValue());
    }

    private void refreshLayoutAfterAnimation() {
        updateSystemBarsLayout();
    }

    private void refreshLayoutAgain() {
        updateSystemBarsLayout();
    }

    /**
     * Search and the drawer are closed before the toolbars hide. Bar layout runs again after 300
     * ms when animated, or at once and again after 200 ms otherwise, so it also picks up the
     * insets produced by the change.
     */
    private void scheduleLayoutRefresh(boolean animate) {
        collapseSearchView();
        closeDrawer();
        hidePanels(animate);
        // In extended mode the top panel stays and the menu is not refreshed.
        if (!AppSettings.get(this).extendedMode.getValue()) {
            updateTopPanel(false, animate);
            invalidateOptionsMenu();
        }
        if (animate) {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshLayoutAfterAnimation, 300);
        } else {
            updateSystemBarsLayout();
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshLayoutAgain, 200);
        }
    }

    /**
     * When search is open, isSearchOpen collapses it and the drawer stays as it is, so the first
     * tap only leaves search.
     */
    private void toggleDrawer(DrawerLayout drawer, View v) {
        if (isSearchOpen()) {
            return;
        }
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START, !ViewSettings.get(this).noAnimations.getValue());
        } else {
            drawer.openDrawer(Gravity.START, !ViewSettings.get(this).noAnimations.getValue());
        }
    }

    // region: Common code to menus
    public final void showBookmarkDialog(final Bookmark bookmark) {
        // The dialog theme comes from the profile settings. Edit opens the editor, and delete asks
        // for confirmation first.
        final DialogBuilder dialog = DialogUtil.create(this);
        dialog.setTitle(bookmark.getText());
        dialog.setTheme(((ProfileChoice) ProfileSettings.get(this).dialogTheme.getValue()).value);
        dialog.setPositiveButton(StringRes.edit, () -> editBookmark(bookmark, dialog));
        dialog.setConfirmedButton(StringRes.deleteBookmark, StringRes.deleteBookmarkConfirm, () -> deleteBookmark(bookmark, dialog));
        DialogUtil.show(this, dialog);
        // Opening the dialog hides the toolbars.
        hideToolbars(true);
    }

    /**
     * Not a pure query. If the search view is expanded, it is collapsed here and true is returned,
     * so callers treat true as meaning search took the event. The call is repeated because
     * SearchView's close handling first clears a non-empty query and collapses only on the next
     * call.
     */
    public boolean isSearchOpen() {
        final SearchView searchView = (searchMenuItem != null) ? (SearchView) searchMenuItem.getActionView() : null;
        if (searchView == null || searchView.isIconified()) {
            return false;
        } else {
            searchView.setIconified(true);
            searchView.setIconified(true);
            return true;
        }
    }

    /**
     * Re-derives all bar and inset state for reading mode: reader text insets, edge-to-edge
     * drawing, inset strips, navigation bar visibility, status bar visibility and icon colour,
     * dictionary container placement and, in extended mode, panel margins. It dereferences the
     * reader view when the navigation bar is hidden or the status bar is transparent.
     */
    public void updateSystemBarsLayout() {
        AppSettings config = AppSettings.get(this);

        final Window window = getWindow();
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        final WindowInsetsCompat windowInsets = getInsetsCompat();
        final ReaderView readerView = getReaderView();

        applyExtraInsets(windowInsets, readerView);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        updateInsetViews(false);

        // The navigation bar is hidden only when the setting turns it off and no extra panel is
        // hidden; its icons then match the page background.
        if (((!config.showNavigationBar.getValue()) && !isExtraPanelHidden())) {
            controller.setAppearanceLightNavigationBars(readerView.getSettings().hasLightBackground());
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        } else {
            controller.setAppearanceLightNavigationBars(ConfigSync.isLightTheme(this));
            controller.show(WindowInsetsCompat.Type.navigationBars());
            // Below Android P with low profile on, a visible navigation bar is dimmed instead,
            // unless the extra panel is hidden.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.P) && (config.lowProfile.getValue())) {
                if (!isExtraPanelHidden()) {
                    int visibility = window.getDecorView().getSystemUiVisibility();
                    window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }
        }

        updateSystemBars(isTopPanelVisible(), false);

        if (!config.transparentStatusBar.getValue() || config.extendedMode.getValue()) {
            controller.setAppearanceLightStatusBars(ConfigSync.isLightTheme(this));
        } else {
            controller.setAppearanceLightStatusBars(readerView.getSettings().hasLightBackground());
        }

        View dictionaryContainer = ActivityUtil.findViewInActivity(this, IdRes.dictionaryContainer);

        if (dictionaryContainer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dictionaryContainer.getLayoutParams();
            final int marginTop;

            // In extended mode the container sits below the top panel and is pulled up by the
            // theme's overlap dimension through a negative top margin.
            if (config.extendedMode.getValue()) {
                params.addRule(RelativeLayout.BELOW, IdRes.topPanel);
                marginTop = -ThemeResources.getDimension(this, ThemeAttrs.extendedPanelOverlap);
            } else {
                params.removeRule(RelativeLayout.BELOW);
                marginTop = 0;
            }

            final int marginLeft;
            final int marginRight;
            final int marginBottom;

            // With the navigation bar shown, the side margins follow its insets. The bottom margin
            // is dropped when the container already has an ABOVE anchor, since that anchor fixes
            // its bottom; otherwise it takes the bar inset, such as 48 px. Any failure reading the
            // rules counts as no anchor.
            if (config.showNavigationBar.getValue() && (windowInsets != null)) {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int[] rules = params.getRules();

                int rule;
                try {
                    rule = rules[RelativeLayout.ABOVE];
                } catch (Throwable t) {
                    rule = -1;
                }

                if (rule > 0) {
                    marginBottom = 0;
                } else {
                    marginBottom = insets.bottom;
                }
                marginLeft = insets.left;
                marginRight = insets.right;
            } else {
                marginBottom = marginLeft = marginRight = 0;
            }

            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

            dictionaryContainer.setLayoutParams(params);
        }

        // Extended mode also shifts panel margins, so they are recomputed here.
        if (config.extendedMode.getValue()) {
            updateViewMargins();
        }
    }
    // end: common code to menus

    // region: Options menu
    public boolean hasSearchMenu() {
        return searchMenuItem != null;
    }

    /**
     * As with showToolbars, animations off means nothing is animated.
     */
    public final void hideToolbars(boolean animate) {
        // Posted to the UI thread, like showToolbars.
        final boolean animated = animate && !ViewSettings.get(this).noAnimations.getValue();
        runOnUiThread(() -> scheduleLayoutRefresh(animated));
    }
    // end: Options menu

    // region: Activity lifecycle
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 21 recreates the activity, and 23 and 24 go to the shared result handler. Code 26
        // persists the returned image URI when the result is OK and carries data, and other codes
        // go to the superclass.
        switch (requestCode) {
            case 21:
                recreate();
                break;
            case 23:
            case 24:
                ActivityResultHandler.get(this).handle(this, requestCode, resultCode, intent);
                break;
            case 26: {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    ImageUriUtils.persistUri(this, intent.getData());
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // This listener is set on the reader view in onResume, so the view is cast to ReaderView.
        // Insets are returned unconsumed. Gesture insets are taken ignoring visibility, so they
        // stay stable when bars hide.
        if (insets != null) {
            final ReaderView readerView = (ReaderView) view;
            final WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets);
            applyExtraInsets(windowInsetsCompat, readerView);
            final Insets systemGestureInsets = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemGestures());
            readerView.setSystemGestureInsets(systemGestureInsets);
        }
        return insets;
    }

    // without animations, a tap released outside the open drawer panel closes the drawer
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With animations on, or with the drawer closed, events pass through unchanged.
        if (!ViewSettings.get(this).noAnimations.getValue()) {
            return super.dispatchTouchEvent(event);
        }
        if (!getDrawer().isDrawerOpen(Gravity.START)) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View drawerPanel = findViewById(IdRes.drawerPanel);
            int[] location = new int[2];
            drawerPanel.getLocationInWindow(location);
            // Builds the panel rectangle in window coordinates from its location and size.
            Rect bounds = new Rect(location[0], location[1], drawerPanel.getWidth() + location[0], location[1] + drawerPanel.getHeight());
            // The bounds and getX and getY are all relative to the window.
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                getDrawer().closeDrawer(Gravity.START, !ViewSettings.get(this).noAnimations.getValue());
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search, then closes the drawer, and only then falls through to default
        // handling.
        if (isSearchOpen()) {
            return;
        }
        if (getDrawer().isDrawerOpen(Gravity.START)) {
            getDrawer().closeDrawer(Gravity.START, !ViewSettings.get(this).noAnimations.getValue());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Relies on onCreate having built drawerToggle. The layout is recomputed for the new
        // configuration, visible toolbars are reapplied without animation, and the reader cache is
        // cleared so pages are drawn again.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
        updateSystemBarsLayout();
        if (isToolbarVisible()) {
            showToolbars(false);
        }
        ReaderView readerView = getReaderView();
        if (readerView != null) {
            readerView.clearCache();
            readerView.invalidateView();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Preference groups are loaded before any settings are read below or by later callbacks.
        PrefsProvider prefs = PrefsProvider.getInstance(this);
        // initializing preferences
        prefs.loadGroup("Options");
        prefs.loadGroup("Style");
        prefs.loadGroup("LookNFeel");
        prefs.loadGroup("Fonts");
        prefs.loadGroup("Colors");
        prefs.loadGroup("Files");
        prefs.loadGroup("ReadingModeMenu");
        // The drawer list and drawer layout must already be in the view hierarchy when
        // super.onCreate returns.
        ListView menuList = findViewById(IdRes.drawerMenuList);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(menuAdapter);

        DrawerLayout drawer = getDrawer();
        drawerToggle = new ActionBarDrawerToggle(this, drawer, getToolbar(), StringRes.drawerOpen, StringRes.drawerClose);
        getToolbar().setNavigationOnClickListener(v -> toggleDrawer(drawer, v));
        // Without animations the drawer has no scrim and no elevation; otherwise it gets a shadow
        // drawable.
        if (ViewSettings.get(this).noAnimations.getValue()) {
            drawer.setScrimColor(Color.TRANSPARENT);
            drawer.setDrawerElevation(0f);
        } else {
            drawer.setDrawerShadow(DrawableRes.drawerShadow, Gravity.START);
        }
        // Each key must match a MenuNode id for its drawer row or toolbar item to dispatch to the
        // action.
        actionRegistry.register("pickFile", new PickFileAction(this));
        actionRegistry.register("networkLibrary", new NetworkLibraryAction(this));
        actionRegistry.register("openReadino", new OpenReadinoAction(this));
        actionRegistry.register("shareBook", new ShareBookAction(this));
        actionRegistry.register("help", new HelpAction(this));
        actionRegistry.register("whatsnew", new WhatsNewAction(this));
        actionRegistry.register("toc", new TableOfContentsAction(this));
        actionRegistry.register("cancelMenu", new LibraryChooserAction(this));
        actionRegistry.register("preferences", new PreferencesAction(this));
        actionRegistry.register("bookInfo", new BookInfoAction(this));
        // Day and night share one action class with different profile names.
        actionRegistry.register("day", new ColorProfileAction(this, "__day__"));
        actionRegistry.register("night", new ColorProfileAction(this, "__night__"));
        actionRegistry.register("search", new SearchAction(this));
        actionRegistry.register("installPremium", new PremiumAction(this, false));
        actionRegistry.register("openPremium", new PremiumAction(this, true));
        actionRegistry.register("plugins", new ShowPluginsAction(this));
        // Stays registered for the activity's whole life and is unregistered in onDestroy.
        ReceiverCompat.registerReceiver(this, finishAffinityReceiver,
                new IntentFilter(ReaderConfig.get(this).getIntents().finishAction()),
                Context.RECEIVER_EXPORTED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again on every invalidateOptionsMenu, so the search state and all configured items
        // are rebuilt each time.
        getMenuInflater().inflate(Menus.main, menu);
        searchMenuItem = menu.findItem(Ids.search);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the action view also resets search mode and restores the full menu.
                collapseSearchView();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        if (searchActive) {
            setupSearchView();
        } else {
            searchMenuItem.setVisible(false);
        }
        MenuConfig menuConfig = MenuConfig.get(this);
        // Toolbar-or-main items may show as icons when there is room; main-menu items are added
        // with SHOW_AS_ACTION_NEVER.
        addMenuItems(menu, menuConfig.getItems(this, MenuConfig.MenuSection.toolbarOrMainMenu), true);
        addMenuItems(menu, menuConfig.getItems(this, MenuConfig.MenuSection.mainMenu), false);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregister failures are ignored. Held resources are then released and the auto-sleep
        // timer thread is stopped.
        try {
            unregisterReceiver(finishAffinityReceiver);
        } catch (Exception ex) {
            // ignore
        }
        lifecycleHelper.release();
        autoSleepTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Search intents run the query directly; any other intent goes to the superclass.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            runSearch(intent.getStringExtra(SearchManager.QUERY));
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        // The drawer is closed whenever the activity pauses.
        closeDrawer();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        // Brings the drawer indicator in line with the drawer state after restore.
        drawerToggle.syncState();

        // If the intent carries a book that is not the most recently opened one, that recent book
        // is opened in its place and this instance finishes. A missing recent book leaves things
        // as they are.
        final Book book = BookIntents.getBook(getIntent());
        if (book != null) {
            final BookLibrary library = BookLibrary.getInstance(this);
            final Book recent = library.getRecentlyOpenedBook(0);
            if ((recent != null) && !library.isSameBook(book, recent)) {
                openBook(recent);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateMenuItems();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Without custom brightness, the system brightness is restored. With it, a positive saved
     * reader brightness is applied, and zero or less leaves brightness unchanged.
     */
    protected void applyReaderSettings() {
        final ReaderOptions readerOptions = ReaderOptions.get(this);
        if (!readerOptions.useCustomBrightness.getValue()) {
            BrightnessUtil.restoreSystemBrightness(this);
        } else {
            final ReaderView readerView = getReaderView();
            if (readerView != null) {
                final int readerBrightness = readerView.getSettings().screenBrightness.getValue();
                if (readerBrightness > 0) {
                    readerView.setBrightness(readerBrightness, false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyReaderSettings();
        // getReaderView must be non-null here. Battery tracking then starts, drawer swipe follows
        // the setting, and the bars are recomputed.
        getReaderView().setOnApplyWindowInsetsListener(this);
        updateBatteryReceiver(true);
        final AppSettings config = AppSettings.get(this);
        getDrawer().setDrawerLockMode(config.enableDrawerSwipe.getValue() ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        updateSystemBarsLayout();
    }

    @Override
    public boolean onSearchRequested() {
        showSearch();
        return true;
    }

    @Override
    protected void onStop() {
        // Auto-sleep stops when the activity stops; user interaction or battery registration
        // starts it again.
        cancelAutoSleepTimer();
        super.onStop();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        applyAutoSleepSetting();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) { // unregister battery level receiver when window is unfocused
        super.onWindowFocusChanged(hasFocus);
        // Battery tracking and auto-sleep follow window focus. Regaining focus with the toolbars
        // hidden reapplies the reading-mode bars.
        updateBatteryReceiver(hasFocus);
        if (hasFocus && !isToolbarVisible()) {
            updateSystemBarsLayout();
        }
    }
    // endregion: Activity lifecycle

    // region: Search
    public boolean collapseSearchView() {
        // searchActive is cleared even when nothing is visible, so a later menu rebuild hides
        // search. Returns true only when a visible search item was collapsed, and
        // invalidateOptionsMenu then brings back the removed toolbar items.
        searchActive = false;
        if ((searchMenuItem != null) && searchMenuItem.isVisible()) {
            final View searchView = searchMenuItem.getActionView();
            searchView.clearFocus();
            searchMenuItem.setVisible(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            invalidateOptionsMenu();
            return true;
        } else {
            return false;
        }
    }
    // endregion: Search

    private StringPref readSearchPattern() {
        // Persisted last search pattern, read to fill in the search view and written on each
        // non-blank text change.
        return PrefsProvider.getInstance(this).newString("TextSearch", "Pattern", "");
    }
}
