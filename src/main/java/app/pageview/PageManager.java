/*
 * Coordinates one opened book between the view and a PageSource. It opens the backing file, caches
 * page sizes, the page count and up to four page renderers, and treats each page index either as a
 * single page or as the start of a two-page spread. Rendering runs renderPage, then getPageView,
 * which creates a SpreadPage or SimplePageRenderer on a cache miss, then the renderer; renderers
 * such as SpreadPage call back into drawPage so the source paints a clipped region. Nothing
 * renders until isReady holds, which needs a source, a size from setViewSize and a scheduleUpdate
 * call since the last closeSource. Bookmarks, the selection and the page and size caches are
 * locked on their own objects.
 */
package app.pageview;

import selection.SelectionManager;
import app.document.PageSource;
import app.document.BookOpenException;
import app.text.TextRegion;

import bitmaps.PageSize;
import app.data.BookState;
import android.util.LruCache;
import app.render.ZoomTransform;
import app.crop.CropSettings;
import app.crop.CropMargins;
import app.resources.StringIds;

import app.util.DisplayInfo;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvovel.book.Book;
import org.zenvovel.filesystem.UriFile;
import org.zenvovel.filesystem.WritableUriFile;
import org.geometerplus.fbreader.plugin.base.PluginView;

public final class PageManager {

    /**
     * Last accepted view size; setViewSize replaces it only with positive, changed values.
     */
    protected int viewWidth = 100;
    protected int viewHeight = 140;
    /**
     * Set by scheduleUpdate and cleared by closeSource; isReady requires it.
     */
    protected boolean dirty = false;
    /**
     * Holds at most four renderers keyed by first page index, since LruCache counts each entry as
     * one by default. LruCache.get calls create on a miss, so a key becomes a spread or a single
     * page according to isDoublePage when it is first requested.
     */
    private final LruCache pageCache = new LruCache(4) {
        @Override
        protected Object create(Object key) {
            return createPage((Integer)key);
        }

        protected synchronized AbstractPageRenderer createPage(Integer key) {
            if (isDoublePage(key)) {
                return new SpreadPage(PageManager.this, key);
            } else {
                return new SimplePageRenderer(PageManager.this, key);
            }
        }
    };
    /**
     * Guarded by its own monitor in setBookmarks and getBookmarks, so a copy and a replace never
     * interleave.
     */
    private final List bookmarks = Collections.synchronizedList(new ArrayList());
    /**
     * -1 means the count has not yet been read.
     */
    private int cachedPageCount = -1;
    /**
     * Page index to PageSize, filled lazily by getPageMetrics and never cleared in this class.
     */
    private final Map metricsCache = Collections.synchronizedMap(new HashMap());
    /**
     * Becomes true on the first accepted setViewSize call.
     */
    private boolean hasSize = false;
    private final PageSource source;
    public final PluginView view;
    public final Book book;
    public final CropSettings crop;
    public final SelectionManager selection = new SelectionManager();
    private volatile BookState bookState;
    /**
     * Replaced by each createThumbnailCache call; clearThumbnailCache reads it once into a local
     * because another thread may swap it.
     */
    private volatile PageCache thumbnailCache;

    public PageManager(PluginView pluginView, Book book, PageSource pageSource) {
        view = pluginView;
        this.book = book;
        source = pageSource;
        crop = new CropSettings(this);
    }

    private void runUpdate(int position) {
        updatePage(position);
    }

    /**
     * True when this page and the next both exist and both are portrait, taller than wide. With 10
     * pages, position 9 has no next page and is never a spread.
     */
    private boolean isSpreadPage(int position) {
        int next = position + 1;
        int pageCount = getPageCount();
        return next < pageCount
                && getPageHeight(position) > getPageWidth(position)
                && getPageHeight(next) > getPageWidth(next);
    }

    List getPageElements(int index) {
        if (source != null) {
            return source.getElements(index);
        }
        return Collections.emptyList();
    }

    List getPageHighlights(int index) {
        if (source != null) {
            return source.getTextRegions(index);
        }
        return Collections.emptyList();
    }

    boolean hasPageText(int page, String word) {
        return source != null && source.containsText(page, word);
    }

    /**
     * Returns silently without a source. The last existing writable file among the book's files is
     * opened; with none, a localized message naming the book title is thrown before the source is
     * touched.
     */
    public void open(String password) throws BookOpenException {
        PageSource src = source;
        if (src == null) {
            return;
        }
        WritableUriFile file = null;

        for (UriFile t : book.files(view.getContext())) {
            if ((t instanceof WritableUriFile) && t.exists()) {
                file = (WritableUriFile) t;
            }
        }

        if (file == null) {
            String message = view.getContext().getResources()
                    .getString(StringIds.bookFileMissing, book.getTitle());
            throw new BookOpenException(message);
        }
        src.open(book, file, password);
        src.onOpened();
    }

    public boolean hasSource() {
        return source != null;
    }

    /**
     * Converts all four edges through scaleX and scaleY into cropped, scaled coordinates; scaleY
     * reverses the vertical direction.
     */
    protected RectF scaleRect(RectF rect, float scale, int pageIndex) {
        return new RectF(scaleX(rect.left, scale, pageIndex),
                scaleY(rect.top, scale, pageIndex),
                        scaleX(rect.right, scale, pageIndex),
                        scaleY(rect.bottom, scale, pageIndex));
    }

    /**
     * Asks the source to paint part of page index into bitmap. clipRect is the bitmap region to
     * fill, the whole bitmap if null, and targetRect is the matching page region in page units,
     * the whole page if null. If either is empty or lies wholly outside its bounds, nothing is
     * drawn. When given, both rectangles are edited in place by the clipping below.
     */
    public void drawPage(Bitmap bitmap, final int index, final Rect targetRect, final Rect clipRect) {
        PageSource src = source;
        if (src == null) {
            return;
        }

        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();

        Rect target;
        Rect screenRect;
        if (clipRect == null) {
            target = new Rect(0, 0, bw, bh);
        } else if (clipRect.right <= clipRect.left || clipRect.right <= 0 || clipRect.left >= bw) {
            return;
        } else if (clipRect.bottom <= clipRect.top || clipRect.bottom <= 0 || clipRect.top >= bh) {
            return;
        } else {
            target = clipRect;
        }

        // The page size rounded to whole units bounds the page rectangle.
        final int pw = Math.round(getPageWidth(index));
        final int ph = Math.round(getPageHeight(index));
        if (targetRect == null) {
            screenRect = new Rect(0, 0, pw, ph);
        } else if (targetRect.right <= targetRect.left || targetRect.right <= 0 || targetRect.left >= pw) {
            return;
        } else if (targetRect.bottom <= targetRect.top || targetRect.bottom <= 0 || targetRect.top >= ph) {
            return;
        } else {
            screenRect = targetRect;
        }

        // Clip the bitmap rectangle to the bitmap, then the page rectangle to the page,
        // shrinking the other rectangle proportionally each time
        if (target.left < 0) {
            // Each trim cuts the partner rectangle by the same fraction. With bw 100, target
            // -50..150 and screenRect 0..200, the left trim moves screenRect.left by 200 * 50 /
            // 200 to 50. The right trim then removes 50 * 150 / 150 from screenRect.right, leaving
            // target 0..100 paired with screenRect 50..150. Integer division rounds toward zero,
            // and a partner that collapses to empty stops the draw.
            int left = target.left;
            screenRect.left -= screenRect.width() * left / (target.right - left);
            target.left = 0;
            if (screenRect.right <= screenRect.left) {
                return;
            }
        }
        if (target.right > bw) {
            int right = target.right;
            screenRect.right -= (right - bw) * screenRect.width() / (right - target.left);
            target.right = bw;
            if (screenRect.right <= screenRect.left) {
                return;
            }
        }
        if (target.top < 0) {
            int top = target.top;
            screenRect.top -= screenRect.height() * top / (target.bottom - top);
            target.top = 0;
            if (screenRect.bottom <= screenRect.top) {
                return;
            }
        }
        if (target.bottom > bh) {
            int bottom = target.bottom;
            screenRect.bottom -= (bottom - bh) * screenRect.height() / (bottom - target.top);
            target.bottom = bh;
            if (screenRect.bottom <= screenRect.top) {
                return;
            }
        }

        // Second pass: the page rectangle is trimmed to 0..pw by 0..ph and the bitmap rectangle
        // shrinks to match, so the source receives two in-range rectangles that still correspond.
        if (screenRect.left < 0) {
            int left = screenRect.left;
            target.left -= target.width() * left / (screenRect.right - left);
            screenRect.left = 0;
            if (target.right <= target.left) {
                return;
            }
        }
        if (screenRect.right > pw) {
            int right = screenRect.right;
            target.right -= (right - pw) * target.width() / (right - screenRect.left);
            screenRect.right = pw;
            if (target.right <= target.left) {
                return;
            }
        }
        if (screenRect.top < 0) {
            int top = screenRect.top;
            target.top -= target.height() * top / (screenRect.bottom - top);
            screenRect.top = 0;
            if (target.bottom <= target.top) {
                return;
            }
        }
        if (screenRect.bottom > ph) {
            int bottom = screenRect.bottom;
            target.bottom -= (bottom - ph) * target.height() / (bottom - screenRect.top);
            screenRect.bottom = ph;
            if (target.bottom <= target.top) {
                return;
            }
        }

        // Scroll permission comes from the page settings and is passed through to the source.
        boolean scrollPage = isScrollAllowed();
        src.render(bitmap, index, screenRect, target, scrollPage);
    }

    /**
     * Returns false without drawing until isReady holds; otherwise the cached or newly created
     * renderer for position draws into bitmap.
     */
    public boolean renderPage(Bitmap bitmap, int position) {
        if (isReady()) {
            AbstractPageRenderer page = getPageView(position);

            return page.renderInto(bitmap);
        }

        return false;
    }

    List findPageText(int page, String word) {
        if (source != null) {
            return source.findText(page, word);
        }
        return Collections.emptyList();
    }
    public void setBookmarks(List bookmarks) {
        // The cache is snapshotted under its own lock and iterated outside it, so every renderer
        // cached at that moment has its highlights reset without blocking cache access during the
        // loop.
        synchronized (this.bookmarks) {
            this.bookmarks.clear();
            this.bookmarks.addAll(bookmarks);
            Map cacheMap;
            synchronized (pageCache) {
                cacheMap = pageCache.snapshot();
            }
            for (AbstractPageRenderer item : ((Collection<AbstractPageRenderer>) cacheMap.values())) {
                (item).resetHighlights();
            }
        }
    }
    /**
     * New margins change every cropped size, so the view's pages are invalidated and a redraw is
     * posted.
     */
    public void setCropMargins(CropMargins margins) {
        crop.setMargins(margins);
        view.invalidatePages();
        view.postInvalidate();
    }

    /**
     * A spread loads and retains both of its pages, anything else only its own. isDoublePage
     * already guarantees that index + 1 exists, so the list given to retainPages names exactly the
     * pages just loaded.
     */
    public void updatePage(int index) {
        PageSource src = source;
        if (src == null) {
            return;
        }


        if (isDoublePage(index)) {
            src.loadPage(index);
            int pageCount = getPageCount();
            int nextPage = index + 1;
            if (nextPage < pageCount) {
                src.loadPage(nextPage);
            }
            src.retainPages(Collections.unmodifiableList(Arrays.asList(index, nextPage)));
        } else {
            src.loadPage(index);
            src.retainPages(Collections.singleton(index));
        }
    }

    /**
     * Crop rectangle of the page in page units, taken from that page's margins.
     */
    protected Rect getPageRect(int index) {
        return crop.forPage(index)
                .cropRect(getPageWidth(index), getPageHeight(index));
    }

    /**
     * A same-page range is one substring from from.start to to.end. Otherwise the result joins the
     * tail of the first page, each whole page in between and the head of the last page up to
     * to.end. From page 3 to page 5 that is page 3 from from.start, all of page 4, then page 5 up
     * to to.end. Without a source the result is empty.
     */
    public String getTextBetween(TextRegion from, TextRegion to) {
        PageSource src = source;
        if (src == null) {
            return "";
        }

        int pageNumberFrom = from.page;
        if (pageNumberFrom == to.page) {
            return src.getText(pageNumberFrom, from.start, to.end);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(src.getText(
                pageNumberFrom, from.start, src.getTextLength(pageNumberFrom)
        ));

        for (int i = from.page + 1; i < to.page; ++i) {
            sb.append(src.getText(i, 0, src.getTextLength(i)));
        }
        sb.append(source.getText(to.page, 0, to.end));
        return sb.toString();
    }

    /**
     * Shifts x left by the left crop margin, a percentage of the page width, then scales. With
     * width 600, left margin 10 and scale 2, x = 100 gives (100 - 60) * 2 = 80.
     */
    protected float scaleX(float x, float scale, int pageIndex) {
        return (x - getPageWidth(pageIndex) * crop.forPage(pageIndex).left / 100f) * scale;
    }

    /**
     * Measures y downward from the cropped top edge. With height 800 and top margin 5 that edge
     * sits at 760, so y = 700 maps to 60 * scale; source y therefore grows upward.
     */
    protected float scaleY(float y, float scale, int pageIndex) {
        CropMargins margins = crop.forPage(pageIndex);
        return (getPageHeight(pageIndex) * (100f - margins.top) / 100f - y) * scale;
    }

    /**
     * Returns a copy, so callers iterate without holding the lock.
     */
    public List getBookmarks() {
        synchronized (bookmarks) {
            return new ArrayList(bookmarks);
        }
    }
    /**
     * Decides whether a touch at x, y grabs a selection bound. Both bounds are mapped to view
     * coordinates and compared by squared distance; the nearer one wins, with ties going to the
     * end bound. The winner must lie within a radius of dpi / 4, compared squared; at 320 dpi the
     * radius is 80 pixels, a limit of 6400. Returns false for an empty selection or a touch too
     * far away.
     */
    public boolean handleSelectionDrag(int page, int x, int y, ZoomTransform transform) {
        synchronized (selection) {
            if (selection.isEmpty()) {
                return false;
            }
            final AbstractPageRenderer view = getPageView(page);
            float w = transform.mapX(selection.startPoint.x, view);
            w -= x;
            float v = transform.mapY(selection.startPoint.y, view);
            v -= y;
            float a = transform.mapX(selection.endPoint.x, view);
            a -= x;
            float b = transform.mapY(selection.endPoint.y, view);
            b -= y;
            float ds = w * w + v * v;
            float de = a * a + b * b;
            final DisplayInfo platform = DisplayInfo.get(
                    this.view.getContext()
            );
            int cw = platform.getDpi();
            // dpi / 4 is integer division done before the conversion to float.
            float tp = cw / 4;
            tp *= tp;
            // move the selection bound nearest to the touch point, if it is close enough
            if (ds < de) {
                if (ds > tp)
                    return false;
                selection.collapseToEnd(true);
            } else {
                if (de > tp)
                    return false;
                selection.collapseToEnd(false);
            }
            return true;
        }
    }

    /**
     * Evicts every renderer, so the next getPageView rebuilds them and chooses spread or single
     * page afresh.
     */
    public void clearCache() {
        synchronized (pageCache) {
            pageCache.evictAll();
        }
    }

    public void clearThumbnailCache() {
        PageCache pageCache = thumbnailCache;

        if (pageCache != null) {
            pageCache.clearCache();
        }
    }
    /**
     * Clearing dirty makes isReady false until scheduleUpdate runs again.
     */
    public void closeSource() {
        PageSource pageSource = this.source;
        if (pageSource != null) {
            pageSource.close();
            this.source.release();
        }
        dirty = false;
    }
    /**
     * Snaps the selection to whole regions of the renderer at index. from and to are ordered so a
     * backward selection works. The start point goes to the left edge and vertical middle of the
     * first rectangle of the first region, and the end point to the right edge and middle of the
     * last rectangle of the last region. The selected elements run from from to to inclusive. Both
     * indices must be valid, and each region used needs at least one rectangle.
     */
    public void selectRange(int index) {
        synchronized (selection) {
            if (selection.isEmpty()) {
                return;
            }
            List regions = getPageView(index).getScaledPages();
            int from = Math.min(selection.startIndex, selection.endIndex);
            int to = Math.max(selection.startIndex, selection.endIndex);
            TextRegion element;
            TextRegion hit;
            element = (TextRegion) regions.get(from);
            RectF rf = (RectF) element.rects.get(0);
            selection.startPoint.set(rf.left, (rf.top + rf.bottom) / 2f);
            hit = (TextRegion) regions.get(to);
            rf = (RectF) hit.rects.get(hit.rects.size() - 1);
            selection.endPoint.set(rf.right, (rf.top + rf.bottom) / 2f);
            selection.setElements(regions.subList(from, to + 1));
        }
    }
    /**
     * Each call replaces the cache that clearThumbnailCache acts on.
     */
    public PageCache createThumbnailCache(int height, BitmapLoader.LoadCallback callback) {
        thumbnailCache = new PageCache(this, height, callback);
        return thumbnailCache;
    }
    /**
     * A spread needs dual page mode in the view and two consecutive portrait pages.
     */
    public boolean isDoublePage(int p) {
        return view.isDualPageMode() && isSpreadPage(p);
    }

    public boolean isReady() {
        return source != null && hasSize && dirty;
    }

    public float getScaledHeight(int position) {
        return crop.forPage(position)
                .croppedHeight(getPageHeight(position));
    }

    public float getScaledWidth(int position) {
        return crop.forPage(position)
                .croppedWidth(getPageWidth(position));
    }

    /**
     * A spread advances by two pages, anything else by one.
     */
    public int getNextPage(int position) {
        return isDoublePage(position) ? position + 2 : position + 1;
    }

    public AbstractPageRenderer getPageView(int index) {
        synchronized (pageCache) {
            return (AbstractPageRenderer) pageCache.get(index);
        }
    }
    /**
     * The first call fixes the count for the life of this manager, 0 if there is no source.
     */
    public int getPageCount() {
        if (cachedPageCount == -1) {
            PageSource src = source;
            cachedPageCount = src != null ? src.getPageCount() : 0;
        }
        return cachedPageCount;
    }
    public float getPageHeight(int index) {
        PageSize metrics = getPageMetrics(index);
        return metrics != null ? metrics.height : 0;
    }

    /**
     * A miss is checked again under the map's own lock, so only one thread asks the source for a
     * given size. A null size is stored but reads as a miss, so it is requested again next time.
     * Returns null without a source.
     */
    public PageSize getPageMetrics(int position) {
        PageSize metrics;
        if (source == null) {
            return null;
        }
        metrics = (PageSize) (metricsCache.get(position));
        if (metrics == null) {

            synchronized (metricsCache) {
                metrics = (PageSize) metricsCache.get(position);
                if (metrics == null) {
                    metrics = source.getPageSize(position);
                    metricsCache.put(position, metrics);
                }
            }
        }
        return metrics;
    }

    /**
     * Never asks the source; returns null for sizes not yet loaded.
     */
    public PageSize getCachedMetrics(int position) {
        return (PageSize) metricsCache.get(position);
    }

    /**
     * The title is at most the first 128 characters of the page text; with no source or no text it
     * is a one-based placeholder, such as <Page 4> for index 3.
     */
    public String getPageTitle(int pageIndex) {
        int len;
        if (source != null && (len = source.getTextLength(pageIndex)) > 0) {
            return source.getText(pageIndex, 0, Math.min(len, 128));
        } else {
            return "<Page " + (pageIndex + 1) + ">";
        }
    }
    public float getPageWidth(int index) {
        PageSize metrics = getPageMetrics(index);
        return metrics != null ? metrics.width : 0;
    }

    /**
     * Steps back over a spread that starts two pages earlier: if pages 0 and 1 form a spread,
     * position 2 goes back to 0. Otherwise the result is position - 1, which is -1 at position 0.
     */
    public int getPreviousPage(int position) {
        if (position >= 2 && isDoublePage(position - 2)) {
            return position - 2;
        } else {
            return position - 1;
        }
    }

    public BookState getRenderCache() {
        return bookState;
    }

    /**
     * dirty is set before the load is queued on the shared background executor, so isReady can
     * already be true while the page is still loading.
     */
    public void scheduleUpdate(int index) {
        dirty = true;
        PluginView.backgroundExecutor.execute(() -> runUpdate(index));
    }

    /**
     * Sizes of zero or less and unchanged sizes are ignored; an accepted change invalidates the
     * view's pages before marking the size as known.
     */
    public void setViewSize(int w, int h) {
        if (w == viewWidth && h == viewHeight) {
            return;
        }
        if (w <= 0 || h <= 0) {
            return;
        }
        this.viewWidth = w;
        this.viewHeight = h;
        view.invalidatePages();
        hasSize = true;
    }
    public boolean isScrollAllowed() {
        return !view.getPageSettings().isScrollDisabled();
    }
}
