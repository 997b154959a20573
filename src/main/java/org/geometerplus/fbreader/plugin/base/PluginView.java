/*
 * Shows an open document one page at a time and handles page turning, zoom and history.
 * openDocument builds a PageManager from the activity's page source, and every page change goes
 * through showPage, which resets zoom and the turn animation and then asks the manager to prepare
 * the page. Jumps push Position snapshots onto back and forward stacks. Zoom lives in zoomState, a
 * scale from 1 to MAX_SCALE with a pivot that refreshViewport keeps inside pivotRange.
 * scrollForward and scrollBackward step through a zoomed page part by part before they turn the
 * page, and onDraw paints a cached page or a zoomed bitmap.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.BookState;
import app.document.BookOpenException;
import app.plugin.actions.ControlPanelHelper;
import app.document.PaginationMode;
import app.document.PageSource;
import app.menu.BaseBookActivity;
import app.pageview.AbstractPageRenderer;
import app.pageview.PageManager;
import app.render.MutableIntPair;
import app.render.ZoomTransform;
import app.util3.ActivityUtil;
import options.PageSettings;
import options.ReaderOptions;
import org.zenvovel.book.Book;
import org.zenvovel.book.Bookmark;
import org.zenvovel.extras.info.InfoViewHelper;
import org.zenvovel.widget.AnimationProvider;
import org.zenvovel.widget.BitmapCache;
import org.zenvovel.widget.PageFooter;
import org.zenvovel.widget.ReaderGestureListener;
import org.zenvovel.widget.ReaderView;
import page.PageInfo;
import preferences.AppPreferences;
import reader.PageRef;

/**
 * The comic page view: shows the open document's pages through PageManager, turns them through
 * the page animations, zooms through zoomState (scale and pivot, see ZoomTransform) and scrolls a
 * zoomed page part by part in the order and with the overlap the reader options give.
 */
public class PluginView extends ReaderView {
    /** A place in the document: the page and the zoom on it. */
    public static final class Position {
        /**
         * A 0-based page index, like pageIndex.
         */
        public final int page;
        public final ZoomTransform zoom = new ZoomTransform();

        /**
         * The zoom is copied into this snapshot's own ZoomTransform, so it is a separate object
         * from the live zoomState that it was taken from.
         */
        Position(int page, ZoomTransform zoom) {
            this.page = page;
            this.zoom.copyFrom(zoom);
        }
    }

    /**
     * A single thread, so tasks given to it run one after another in the order they were
     * submitted.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * The upper limit on the zoom scale. Both updateZoomLimits and the fit-width scale in showPage
     * use it.
     */
    private static final float MAX_SCALE = 5f;

    public final ZoomTransform zoomState = new ZoomTransform();
    /**
     * refreshViewport replaces this pair instead of changing it. Its second value is the scale as
     * a percent, so a scale of 1.5 gives 150.
     */
    public volatile MutableIntPair zoomIndicator = new MutableIntPair(0, 100);
    public volatile int pageIndex;
    /**
     * Null while no book is open. Methods read it once into a local variable, so a check and the
     * use after it see the same manager even if closeDocument runs in between.
     */
    private volatile PageManager document;
    /**
     * A manager with no book and no source. getPageManager returns it while no document is open,
     * so callers need no null checks.
     */
    private final PageManager noDocument = new PageManager(this, null, null);
    private volatile Book book;
    private volatile boolean wallpaperShown = true;
    /**
     * History stacks that push and pop at the head. A new jump pushes onto back and empties
     * forward, and goBack and goForward move positions between the two stacks.
     */
    private final LinkedList<Position> back = new LinkedList<>();
    private final LinkedList<Position> forward = new LinkedList<>();

    public PluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the document

    public void openDocument(Book book, String password) throws BookOpenException {
        // If the PageManager throws from open, the fields below are never assigned, so book,
        // document and pageIndex keep their previous values.
        final PageSource source = ((BasePluginActivity) getActivity()).getPageSource(book);
        final PageManager manager = new PageManager(this, book, source);
        manager.open(password);
        this.book = book;
        document = manager;
        pageIndex = 0;
        // sized on the UI thread: either the view is laid out by then, or onSizeChanged finds the document
        post(() -> manager.setViewSize(getWidth(), getMainAreaHeight()));
    }

    public void closeDocument() {
        // The fields are set to null before the source is closed, so other threads that read
        // document stop using this manager first. The bitmap cache is then emptied so that pages
        // of the closed book are not drawn.
        final PageManager manager = document;
        document = null;
        book = null;
        if (manager != null) {
            manager.closeSource();
        }
        pageCache.clear();
    }

    public PageManager getDocument() {
        return document;
    }

    /** While no document is open, an empty one: no pages, no selection. */
    public PageManager getPageManager() {
        final PageManager manager = document;
        return manager != null ? manager : noDocument;
    }

    @Override
    public Book getBook() {
        return book;
    }

    public int getCurPageNo() {
        return pageIndex;
    }

    /** Null while no document is open. */
    public PaginationMode getPagination() {
        final PageManager manager = document;
        // Passes the 1-based number of the current page along with the page count.
        return manager != null ? new PaginationMode(pageIndex + 1, manager.getPageCount()) : null;
    }

    public String getPageStartText() {
        final PageManager manager = document;
        return manager != null ? manager.getPageTitle(pageIndex) : "";
    }

    public AbstractPageRenderer getCurrentPage() {
        return getPageManager().getPageView(pageIndex);
    }

    public boolean search(String pattern) {
        final PageManager manager = document;
        // Checks pages from the first one and stops at the first page that contains the pattern. A
        // null manager ends the loop at once. gotoPage records the jump in history.
        for (int page = 0; manager != null && page < manager.getPageCount(); ++page) {
            if (manager.getPageView(page).containsText(pattern)) {
                gotoPage(page, false);
                return true;
            }
        }
        return false;
    }

    public Object getExtra() {
        return null;
    }

    // pages and positions

    private int clampPage(int page) {
        // Keeps the page inside 0..count-1. With 10 pages, 12 becomes 9 and -3 becomes 0. With no
        // document the count is 0 and the result is 0.
        final PageManager manager = document;
        final int count = manager != null ? manager.getPageCount() : 0;
        return Math.max(0, Math.min(count - 1, page));
    }

    /** Shows the page (0-based); a jump is remembered for goBack. */
    public void gotoPage(int page, boolean animate) {
        // History is recorded only for a real move within an open document. Staying on the same
        // page leaves both stacks as they are, but showPage still resets the zoom.
        final int target = clampPage(page);
        if (document != null && target != pageIndex) {
            back.push(getPosition());
            forward.clear();
        }
        showPage(target);
    }

    private void showPage(int page) {
        // Each page starts unzoomed with the animation stopped. In fit-width mode the scale is the
        // view width divided by the page width, clamped to 1..5. For example, a 1080-wide view and
        // a 720-wide page give a scale of 1.5.
        pageIndex = page;
        clearPageState();
        getAnimationProvider().reset();
        if (ReaderOptions.get(getContext()).zoomMode.getValue() == ReaderOptions.ZoomMode.fitWidth && isReady()) {
            // the page's width fills the view; reading starts at its top
            zoomState.scale = Math.min(MAX_SCALE, Math.max(1f, (float) getWidth() / getCurrentPage().getScaledWidth()));
            // This clamps the pivot for the new scale before the vertical pivot is moved to the
            // low end of its range, which is the top of the page.
            refreshViewport();
            zoomState.pivot.set(zoomState.pivot.x, pivotRange(false)[0]);
        }
        // Asks the manager to prepare the new page, then redraws from any thread.
        updatePage();
        postInvalidate();
    }

    public Position getPosition() {
        return new Position(pageIndex, zoomState);
    }

    public Position getLayoutState() {
        return getPosition();
    }

    /**
     * gotoPage resets the zoom through showPage, so the saved zoom is copied back afterwards.
     * refreshViewport then clamps the restored pivot to the current view size.
     */
    public void gotoPosition(Position position) {
        gotoPage(position.page, false);
        zoomState.copyFrom(position.zoom);
        refreshViewport();
    }

    public boolean canGoBack() {
        return !back.isEmpty();
    }

    public boolean canGoForward() {
        return !forward.isEmpty();
    }

    public void goBack() {
        // The current position goes onto forward before the back entry is popped. The page is
        // clamped because the page count may have changed since the entry was saved. The zoom is
        // restored after showPage, which resets it.
        if (canGoBack()) {
            forward.push(getPosition());
            final Position position = back.pop();
            showPage(clampPage(position.page));
            zoomState.copyFrom(position.zoom);
        }
    }

    public void goForward() {
        // The mirror of goBack: the current position is pushed onto back and the forward entry is
        // restored.
        if (canGoForward()) {
            back.push(getPosition());
            final Position position = forward.pop();
            showPage(clampPage(position.page));
            zoomState.copyFrom(position.zoom);
        }
    }

    public void preloadPage(int page) {
        final PageManager manager = document;
        if (manager != null) {
            manager.scheduleUpdate(clampPage(page));
        }
    }

    /** The end of a page turn: the page it turned to, or none past either end. */
    @Override
    public void setPage(PageRef ref) {
        // Next and previous come from the manager. The current page, or no open document, gives
        // -1. Because of that, the range check below never reaches manager while it is null.
        final PageManager manager = document;
        final int page = manager == null || ref == PageRef.current ? -1
                : ref == PageRef.next ? manager.getNextPage(pageIndex) : manager.getPreviousPage(pageIndex);
        if (page >= 0 && page < manager.getPageCount()) {
            showPage(page);
        } else {
            // At either end of the document the page stays where it is. Only the animation is
            // stopped and the view redrawn.
            getAnimationProvider().reset();
            postInvalidate();
        }
    }

    @Override
    public void updatePage() {
        final PageManager manager = document;
        if (manager != null) {
            manager.scheduleUpdate(pageIndex);
        }
    }

    @Override
    public void setBookmark(Bookmark bookmark) {
        gotoPage(bookmark.getPageIndex(), false);
    }

    public void invalidateBookmarks() {
        invalidatePages();
    }

    /** Pages are drawn anew: renderers and bitmaps are dropped. */
    public void invalidatePages() {
        // Both the manager's cache and the view's bitmap cache are emptied, so the next draw
        // renders the pages again.
        final PageManager manager = document;
        if (manager != null) {
            manager.clearCache();
        }
        pageCache.clear();
    }

    public void clearPageCache() {
        invalidatePages();
    }

    public BitmapCache getPageCache() {
        return pageCache;
    }

    @Override
    public void refresh() {
        // Drops cached pages, prepares the current page again and redraws.
        invalidatePages();
        updatePage();
        postInvalidate();
    }

    public void refreshPageInfo() {
        postInvalidate();
    }

    /**
     * Clears the back and forward history and the zoom, but the current page is kept.
     */
    public void resetState() {
        back.clear();
        forward.clear();
        clearPageState();
    }

    @Override
    public void clearPageState() {
        // The unzoomed state is a scale of 1 with the pivot at the origin.
        zoomState.scale = 1f;
        zoomState.pivot.set(0, 0);
    }

    public void resetView() {
        clearPageState();
        postInvalidate();
    }

    public void cancelActions() {
        getAnimationProvider().reset();
    }

    // scrolling and zoom

    private float overlap() {
        // Converts the option's percent into a fraction, so 20 becomes 0.2. Scroll steps advance
        // by the view size times (1 - overlap).
        return ((ReaderOptions.Intersection) ReaderOptions.get(getContext()).intersection.getValue()).percent / 100f;
    }

    /** One step on: across a zoomed page in the page way's order first, then to the next page. */
    public void scrollForward() {
        // A zoomed page scrolls first. The page turns only when scrollZoomed reports that the
        // page's last part has been reached, or when the page is not zoomed.
        if (!scrollZoomed(1)) {
            getAnimationProvider().setPage(PageRef.next);
            postInvalidate();
        }
    }

    public void scrollBackward() {
        if (!scrollZoomed(-1)) {
            getAnimationProvider().setPage(PageRef.previous);
            postInvalidate();
        }
    }

    /**
     * The pivots that keep the zoomed page's edges at the view's edges: {lo, hi} along x or y
     * (the centre when the page is narrower than the view).
     */
    private float[] pivotRange(boolean horizontal) {
        final float scale = zoomState.scale;
        final float size = horizontal ? getWidth() : getMainAreaHeight();
        // When the page is unzoomed or not ready, the whole view span is returned. This also
        // avoids dividing by scale - 1 when the scale is 1.
        if (!isReady() || scale <= 1f) {
            return new float[] { 0, size };
        }
        final AbstractPageRenderer page = getCurrentPage();
        final float offset = horizontal ? page.getLeftOffset() : page.getTopOffset();
        final float length = horizontal ? page.getScaledWidth() : page.getScaledHeight();
        // Example: scale 2, offset 0, scaled length 1000 and view size 1000 give lo = 0 and hi =
        // (2000 + 0 - 1000) / 1 = 1000. If lo exceeds hi, both are set to their midpoint and the
        // pivot is centred.
        final float lo = offset / (scale - 1), hi = (length * scale + offset - size) / (scale - 1);
        return lo <= hi ? new float[] { lo, hi } : new float[] { (lo + hi) / 2, (lo + hi) / 2 };
    }

    /** Moves the zoomed viewport one part on (direction 1) or back (-1); false at the page's end. */
    private boolean scrollZoomed(int direction) {
        final float scale = zoomState.scale;
        if (scale <= 1f) {
            return false;
        }
        // In rows order the first axis is x, so a scroll crosses the page horizontally and then
        // moves down. Otherwise the first axis is y and the scroll goes down first.
        final boolean rows = ReaderOptions.get(getContext()).pageWay.getValue() == ReaderOptions.PageWay.rows;
        final float[] first = pivotRange(rows), second = pivotRange(!rows);
        // onDraw shifts the page by pivot * (scale - 1) pixels, so a screen step is divided by
        // scale - 1 to get a pivot step. For example, width 1000, overlap 0.2 and scale 2 give
        // 800.
        final float firstStep = (rows ? getWidth() : getMainAreaHeight()) * (1 - overlap()) / (scale - 1);
        final float secondStep = (rows ? getMainAreaHeight() : getWidth()) * (1 - overlap()) / (scale - 1);
        float a = rows ? zoomState.pivot.x : zoomState.pivot.y, b = rows ? zoomState.pivot.y : zoomState.pivot.x;
        // The 0.5 tolerance lets a float pivot that sits just inside a bound count as being at
        // that bound.
        if (direction > 0 ? a >= first[1] - 0.5f : a <= first[0] + 0.5f) {
            if (direction > 0 ? b >= second[1] - 0.5f : b <= second[0] + 0.5f) {
                // Both axes are at their end, so the caller turns the page instead.
                return false;
            }
            // At the end of a row the first axis goes back to its start, which is the far end when
            // moving backward. The second axis then moves one step, clamped to its range.
            a = direction > 0 ? first[0] : first[1];
            b = Math.max(second[0], Math.min(second[1], b + direction * secondStep));
        } else {
            a = Math.max(first[0], Math.min(first[1], a + direction * firstStep));
        }
        zoomState.pivot.set(rows ? a : b, rows ? b : a);
        refreshViewport();
        postInvalidate();
        return true;
    }

    /**
     * The factor is 1.5, so repeated zoom-ins go 1, 1.5, 2.25, 3.375 and then 5.06, which is
     * clamped to 5. Zooming out from 1 gives 0.67, which is clamped back to 1.
     */
    public void zoomIn() {
        zoomTo(zoomState.scale * 1.5f);
    }

    public void zoomOut() {
        zoomTo(zoomState.scale / 1.5f);
    }

    private void zoomTo(float scale) {
        // When zooming starts from an unzoomed page, the pivot is moved to the view centre so the
        // zoom grows around the middle.
        if (zoomState.scale == 1f) {
            zoomState.pivot.set(getWidth() / 2f, getMainAreaHeight() / 2f);
        }
        zoomState.scale = scale;
        updateZoomLimits();
        refreshViewport();
        // The toast shows the scale after clamping, rounded to a whole percent.
        showToast(Math.round(zoomState.scale * 100f) + "%");
        postInvalidate();
    }

    /** Scale between 1 and 5, pivot within the view. */
    public void updateZoomLimits() {
        // Returning to scale 1 also resets the pivot to the minimum fixed point, which is (0, 0).
        zoomState.scale = Math.max(1f, Math.min(MAX_SCALE, zoomState.scale));
        if (zoomState.scale == 1f) {
            zoomState.pivot.set(getMinFixedX(), getMinFixedY());
        }
    }

    public float getMinFixedX() {
        return 0;
    }

    public float getMinFixedY() {
        return 0;
    }

    /** Keeps the page's edges at the view's edges and asks for the zoomed page's bitmap. */
    public void refreshViewport() {
        // The pivot is clamped on each axis to its pivotRange. A bitmap of the zoomed page is
        // requested only while the page is zoomed and the document is ready.
        final float[] x = pivotRange(true), y = pivotRange(false);
        zoomState.pivot.set(Math.max(x[0], Math.min(x[1], zoomState.pivot.x)), Math.max(y[0], Math.min(y[1], zoomState.pivot.y)));
        zoomIndicator = new MutableIntPair(0, Math.round(zoomState.scale * 100f));
        if (zoomState.scale > 1f && isReady()) {
            getCurrentPage().scheduleBitmap(zoomState);
        }
    }

    public boolean isScaleBlocked() {
        // Pinch zoom is refused when the gesture preference turns it off or when no document is
        // open.
        return !AppPreferences.get(getContext()).gestures.get().zoomEnabled || document == null;
    }

    public void finishGesture() {
        refreshViewport();
        postInvalidate();
    }

    // page turning by finger: the animation's drag hooks

    public void startPageTurn(int x, int y) {
        getAnimationProvider().startDrag(x, y);
    }

    public void continuePageTurn(int x, int y) {
        getAnimationProvider().continueDrag(x, y);
        postInvalidate();
    }

    public void finishPageTurn(int x, int y) {
        getAnimationProvider().finishDrag(x, y);
        postInvalidate();
    }

    // brightness

    /** The screen brightness times factor still lies in the allowed range and differs. */
    public boolean isBrightnessApplicable(float factor) {
        // Example: a brightness of 40 with factor 1.5 gives 60. That value must differ from the
        // current one, be at most 100 and be at least the minimum brightness option, so a small
        // factor on a low brightness that rounds to the same value is refused.
        final int current = getScreenBrightness();
        final int changed = Math.round(current * factor);
        return changed != current && changed <= 100 && changed >= ReaderOptions.get(getContext()).minBrightness.getValue();
    }

    public void setBrightness(float factor) {
        setBrightness(Math.round(getScreenBrightness() * factor), true);
    }

    @Override
    public Integer getBrightnessLevel() {
        return dimmingLevel;
    }

    // the reader around the view

    public BaseBookActivity getActivity() {
        return (BaseBookActivity) ActivityUtil.findActivityOf(this);
    }

    public PageSettings getPageSettings() {
        return getSettings();
    }

    /** The wallpaper (or background colour) is drawn around the pages ("Use wallpaper"). */
    public boolean isWallpaperShown() {
        return wallpaperShown;
    }

    public void setWallpaperShown(boolean wallpaperShown) {
        // The cache keys include wallpaperShown, and the cached pages are dropped as well, so
        // pages are drawn again with the new setting.
        this.wallpaperShown = wallpaperShown;
        invalidatePages();
        postInvalidate();
    }

    public boolean isBackgroundVisible() {
        return wallpaperShown;
    }

    /** Two pages side by side in landscape. */
    public boolean isDualPageMode() {
        // Landscape is judged by the view's own size, not by the device orientation.
        return getWidth() > getHeight();
    }

    /** A tap while the toolbars show hides them. */
    public boolean isTapConsumed() {
        final BaseBookActivity activity = getActivity();
        // The tap is consumed only when an activity is found and its toolbars are showing.
        if (activity != null && activity.isToolbarVisible()) {
            activity.hideToolbars(true);
            return true;
        }
        return false;
    }

    /** The view handles no tap itself: taps go to the tap zones (LinkFinder). */
    public boolean isTapHandled() {
        return false;
    }

    /** The control panel's default: close it. */
    public void performDefaultAction() {
        ControlPanelHelper.hidePanel(this);
    }

    public void clearSelection() {
        final PageManager manager = document;
        if (manager != null) {
            manager.selection.clear();
        }
    }

    public void onSelectionStarted() {
        postInvalidate();
    }

    /** Comic pages have no text to select. */
    public boolean updateSelection(Point point) {
        return false;
    }

    @Override
    public void setCornerPoint(Point point) {
    }

    @Override
    public void showMessage(String message) {
        // showMessage shows a Toast at once. showToast posts to the UI thread and shows its text
        // through InfoViewHelper.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        post(() -> InfoViewHelper.show(this, message, null));
    }

    @Override
    public boolean isReady() {
        // Ready means a document is open and its manager reports that it is ready. Drawing,
        // fit-width and pivotRange all check this.
        final PageManager manager = document;
        return manager != null && manager.isReady();
    }

    @Override
    public PageInfo getPageInfo() {
        return null;
    }

    @Override
    public BookState getBookModel() {
        final PageManager manager = document;
        // The render cache of the open manager, or null when no book is open.
        return manager != null ? manager.getRenderCache() : null;
    }

    @Override
    public HashMap getPageStates(BookState model) {
        return new HashMap();
    }

    @Override
    protected PageFooter getFooter() {
        return null;
    }

    @Override
    protected ReaderGestureListener createGestureListener() {
        return new PluginTouchHandler(this);
    }

    // drawing

    @Override
    public BitmapCache.PageContent getPageContent(PageRef ref) {
        // The page number is fixed when the content is created. The cache key is read when it is
        // asked for, as page and wallpaper flag, for example "3:true".
        final PageManager manager = document;
        final int page;
        if (manager == null) {
            page = -1;
        } else if (ref == PageRef.next) {
            page = manager.getNextPage(pageIndex);
        } else if (ref == PageRef.previous) {
            page = manager.getPreviousPage(pageIndex);
        } else {
            page = pageIndex;
        }
        return new BitmapCache.PageContent() {
            public void draw(Canvas canvas) {
            }

            public String getKey() {
                return page + ":" + wallpaperShown;
            }

            public String getKeyForBitmap(Bitmap bitmap) {
                // The page is rendered into the given bitmap only for a valid page. The key is
                // returned only when renderPage succeeds; otherwise null.
                return manager != null && page >= 0 && page < manager.getPageCount() && manager.renderPage(bitmap, page) ? getKey() : null;
            }
        };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // The cache is sized to the main area rather than the full view height, and the open
        // manager is resized and the page prepared again before the superclass runs.
        pageCache.resize(w, getMainAreaHeight());
        final PageManager manager = document;
        if (manager != null) {
            manager.setViewSize(w, getMainAreaHeight());
            updatePage();
        }
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the document is ready, only drawPageContent and nothing else is drawn.
        drawPageContent(canvas);
        if (!isReady()) {
            return;
        }
        final AnimationProvider animation = getAnimationProvider();
        // While a page turn is moving, the animation frame replaces both the zoomed and the plain
        // drawing.
        if (animation.getMovement() != AnimationProvider.MovementType.noMovement) {
            drawAnimationFrame(canvas);
        } else if (zoomState.scale > 1f) {
            final AbstractPageRenderer.PageBitmapTask zoomed = getCurrentPage().getPageBitmap(zoomState);
            final Bitmap bitmap = zoomed != null ? zoomed.getBitmap() : null;
            // The prepared bitmap is drawn directly only when it was made for exactly the current
            // scale and pivot.
            if (bitmap != null && zoomed.zoom == zoomState.scale && zoomed.origin.equals(zoomState.pivot)) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                canvas.save();
                // Draws the cached page with the zoom transform: shift, then scale. With scale 2
                // and pivot x 300, page point 400 lands at 800 - 300 = 500.
                canvas.translate(-zoomState.pivot.x * (zoomState.scale - 1), -zoomState.pivot.y * (zoomState.scale - 1));
                canvas.scale(zoomState.scale, zoomState.scale);
                pageCache.drawPage(getPageContent(PageRef.current), canvas, 0, 0, paint);
                canvas.restore();
                // Asks for a bitmap that matches the current scale and pivot, so a later frame can
                // draw it directly.
                if (bitmap == null || zoomed.zoom != zoomState.scale || !zoomed.origin.equals(zoomState.pivot)) {
                    getCurrentPage().scheduleBitmap(zoomState);
                }
            }
        } else {
            pageCache.drawPage(getPageContent(PageRef.current), canvas, 0, 0, paint);
        }
        // The footer is drawn last, over the page.
        drawFooter(canvas, null);
    }
}
