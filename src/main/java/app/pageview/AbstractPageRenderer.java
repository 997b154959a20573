/*
 * Fits one page into the view and draws it, either directly into a caller's bitmap or as zoomed
 * full-page bitmaps rendered in the background. The constructor derives one scale from the view
 * size minus optional insets, and the four offset getters centre the scaled page with it. Text
 * regions, bookmark highlights and search hits are computed lazily, scaled through the document,
 * and cached behind their own locks. Hit tests pick the nearest cached region within the platform
 * edge slop. PageBitmapHolder keeps a finished task and a pending one; each PageBitmapTask queues
 * itself on one executor thread shared by all renderers, then reports back through onBitmapReady.
 */
package app.pageview;

import regions.PageHighlight;
import app.text.TextRegion;

import regions.TocEntry;

import app.render.ZoomTransform;

import bitmaps.BitmapAllocator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.zenvovel.book.Bookmark;

import app.util3.ColorUtil;

/**
 * Holds precomputed information about a page needed for rendering.
 * Prepares a rendered bitmap on the fly when requested.
 */
public abstract class AbstractPageRenderer {

    /**
     * Renders bitmap pages in the background.
     */
    private static final ExecutorService renderExecutor = Executors.newSingleThreadExecutor();
    protected final PageManager document;
    public final int viewWidth;
    public final int viewHeight;
    protected final int pageIndex;
    /**
     * Owned by this renderer; its tasks read this renderer's offsets and scale when they run.
     */
    private final AbstractPageRenderer.PageBitmapHolder bitmapCache;
    private final int marginTop;
    private final int marginBottom;
    private final int marginLeft;
    private final int marginRight;
    protected final float scale;
    /**
     * Filled once by getScaledPages with double-checked locking, so the volatile read is what lets
     * other threads see the finished list.
     */
    private volatile List scaledPages; // Marked volatile for visibility across threads
    private volatile List sections;
    // Marked volatile for visibility across threads
    private volatile List searchResults;
    // Marked volatile for visibility across threads
    private volatile String lastQuery;
    /**
     * Set to null by resetHighlights so that the next getHighlights call rebuilds it from the
     * current bookmarks.
     */
    private volatile List highlights;
    /**
     * Guards the current/pending pair in PageBitmapHolder, shared between UI callers and the
     * render thread.
     */
    private final Object bitmapLock = new Object();
    private final Object pagesLock = new Object();
    private final Object sectionsLock = new Object();
    private final Object queryLock = new Object();

    public AbstractPageRenderer(final PageManager document,
                                final int pageIndex) {
        this.document = document;
        viewWidth = document.view.getWidth();
        viewHeight = document.view.getMainAreaHeight();
        this.pageIndex = pageIndex;
        this.bitmapCache = new PageBitmapHolder();
        // Insets are only subtracted when the crop reports margins; otherwise the page may use the
        // whole view area.
        if (document.crop.hasMargins()) {
            marginTop = document.view.getTopInset();
            marginBottom = document.view.getBottomInset();
            marginLeft = document.view.getLeftInset();
            marginRight = document.view.getRightInset();
        } else {
            marginTop = 0;
            marginBottom = 0;
            marginLeft = 0;
            marginRight = 0;
        }
        // The smaller ratio makes the page fit both ways. Example: a 1080 px wide area over 600
        // units gives 1.8, a 1600 px high area over 1000 units gives 1.6, so scale is 1.6. The
        // abstract getters run during construction, so overrides may only rely on fields already
        // set at this point.
        this.scale = Math.min(
                1.0f * (getViewWidth() - marginLeft - marginRight) / getPageWidthUnits(),
                1.0f * (viewHeight - marginTop - marginBottom) / getPageHeightUnits());
    }


    /**
     * Retrieves page data from the document.
     */
    protected abstract List loadPageData();

    /**
     * The page data is fetched once; only its size is used, as the capacity of the list.
     */
    private List loadSections() {
        if (sections == null) {
            synchronized (sectionsLock) {
                if (sections == null) {
                    List data = loadPageData();
                    // No section is built from the page data, so the cached list stays empty.
                    sections = new ArrayList(data.size());
                    return sections;
                }
            }
        }

        return sections;
    }

    /**
     * Retrieves page regions from the document.
     */
    protected abstract List loadPageRegions();

    /**
     * Checks if this page contains the given text string.
     */
    public abstract boolean containsText(String pattern);

    /**
     * Retrieves text search results from the document.
     */
    protected abstract List findTextRects(String pattern);

    /**
     * Renders the page content into the given bitmap.
     */
    protected abstract void drawContent(Bitmap bitmap,
                                        Rect bounds,
                                        float scale,
                                        float zoom);

    public abstract int getPageNumber();

    protected abstract int getViewWidth();

    public abstract float getPageWidthUnits();

    public abstract float getPageHeightUnits();

    /**
     * The result is cached by getHighlights; an empty list is returned without scaling anything
     * when there are no bookmarks.
     */
    private List buildHighlights() {
        List bookmarks = document.getBookmarks();
        if (bookmarks.isEmpty()) return Collections.emptyList();

        List pages = getScaledPages();
        if (pages.isEmpty()) return Collections.emptyList();

        List highlightList = new ArrayList<>();

        for (Object element : bookmarks) {
            Bookmark bookmark = (Bookmark) element;
            // A bookmark is kept only if its paragraph range overlaps from getPageIndex() to
            // getPageNumber(). Example: for index and number 4, a bookmark over paragraphs 2 to 3
            // is skipped, one over 3 to 5 is kept.
            if (bookmark.getEnd().getParagraphIndex() < getPageIndex()) continue;
            if (bookmark.getParagraphIndex() > getPageNumber()) continue;

            PageHighlight highlight = collectHighlights(pages, bookmark);
            if (highlight != null) highlightList.add(highlight);
        }

        return highlightList;
    }

    /**
     * Collects the page regions covered by the given bookmark.
     */

    private final PageHighlight collectHighlights(List pages, Bookmark bookmark) {
        // Returns null rather than an empty highlight when nothing overlaps, and buildHighlights
        // drops nulls.
        List rects = new ArrayList<>();

        for (Object element : pages) {
            TextRegion region = (TextRegion) element;
            // The break relies on regions being in reading order: once a region starts at or after
            // the bookmark end, no later region is examined.
            if (region.paragraphIndex > bookmark.getEnd().getParagraphIndex() ||
                    (region.paragraphIndex == bookmark.getEnd().getParagraphIndex()
                            && region.startElement >= bookmark.getEnd().getElementIndex()))
                break;
            // Regions wholly before the start are skipped. Example: a bookmark from paragraph 5
            // element 10 to paragraph 5 element 20 skips a region ending at element 10, keeps one
            // spanning 12 to 18, and stops at one starting at 20.
            if (region.paragraphIndex < bookmark.getParagraphIndex() ||
                    (region.paragraphIndex == bookmark.getParagraphIndex() && region.endElement <= bookmark.getElementIndex())) {
                continue;
            }
            rects.addAll(region.rects);
        }

        return rects.isEmpty() ? null : new PageHighlight(bookmark, rects);
    }

    /**
     * Returns the first line whose distanceTo gives 0, else the line with the smallest value not
     * above distance squared plus one, else null.
     */
    private static TextRegion nearestWithin(List lines,
                                                 PointF point,
                                                 float distance) {
        TextRegion lastMatch = null;
        float distanceSq = distance * distance;
        // Example: an edge slop of 8 gives a limit of 65.
        float radiusSq = 1.0f + distanceSq;

        for (Object element : lines) {
            TextRegion line = (TextRegion) element;
            float lineDistance = line.distanceTo(point);
            if (lineDistance == 0f) return line; // Point is within the rectangle
            // Because equality passes and lowers the limit to that value, a later line with the
            // same value replaces an earlier one.
            if (lineDistance <= radiusSq) {      // Inclusive comparison
                radiusSq = lineDistance;
                lastMatch = line;
            }
        }

        return lastMatch;
    }

    /**
     * Clears highlight regions, forcing recalculation.
     */
    public void resetHighlights() {
        highlights = null;
    }

    /**
     * Schedules calculation of full page bitmap.
     */
    public void scheduleBitmap(ZoomTransform transform) {
        bitmapCache.schedule(transform);
    }

    /**
     * Renders this page into the supplied 'target' bitmap.
     *
     * @return 'true' on success.
     */
    public boolean renderInto(Bitmap target) {
        // The fill colour depends on whether scrolling is allowed, and it is painted before the
        // background so that it shows wherever the background leaves gaps.
        target.eraseColor(document.isScrollAllowed()
                ? Color.BLACK
                : Color.WHITE);
        try {
            Canvas canvas = new Canvas(target);
            BackgroundPainter.drawBackground(document.view, canvas, 0.0f, 0.0f, 1.0f);
            // The content rectangle is the bitmap inset by the rounded centring offsets, drawn at
            // zoom 1.
            Rect bounds = new Rect(Math.round(getLeftOffset()),
                    Math.round(getTopOffset()),
                    target.getWidth() - Math.round(getRightOffset()),
                    target.getHeight() - Math.round(getBottomOffset()));
            drawContent(target, bounds, scale, 1.0f);
            return true;
        } catch (final Exception err) {
            // Any failure is printed and reported as false; the bitmap may then hold a partly
            // drawn page.
            err.printStackTrace();
        }
        return false;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Built once under pagesLock; later calls return the cached list without locking.
     */
    List getScaledPages() {
        if (scaledPages == null) {
            synchronized (pagesLock) {
                if (scaledPages == null) {
                    List pages = loadPageRegions();
                    List scaled = new ArrayList(pages.size());
                    List scaledRects = new ArrayList();

                    // Each rectangle is mapped with document.scaleRect at this page's scale and
                    // index, and the new region keeps the source id, paragraph index, length and
                    // start element.
                    for (Object element : pages) {
                        TextRegion page = (TextRegion) element;
                        for (RectF rect : page.rects) {
                            scaledRects.add(document.scaleRect(rect, scale, pageIndex));
                        }
                        scaled.add(new TextRegion(scaledRects,
                                page.id, page.paragraphIndex, page.length, page.startElement));
                        scaledRects.clear();
                    }

                    scaledPages = scaled;
                }
            }
        }
        return scaledPages;
    }

    public List getHighlights() {
        List result = highlights;
        // No lock is taken here, so concurrent first calls may each build a list and store it.
        if (result == null) {
            result = buildHighlights();
            highlights = result;
        }

        return result;
    }

    /**
     * @return Bookmark enclosing the given 'point',
     * or null if no such bookmark found.
     */
    public Bookmark findBookmarkAt(PointF point) {
        List bookmarkRegions = getHighlights();
        if (bookmarkRegions.isEmpty()) return null;

        Map stylesById = HighlightingStyles.getStylesById(document.view.getContext());
        PageHighlight current = null;
        ViewConfiguration vc = ViewConfiguration.get(document.view.getContext());
        float distance = vc.getScaledEdgeSlop();
        // Same limit as nearestWithin: slop squared plus one, compared against
        // PageHighlight.distanceTo values.
        float radiusSq = distance * distance + 1.0f;

        for (Object element : bookmarkRegions) {
            PageHighlight region = (PageHighlight) element;
            // Bookmarks whose highlighting style is unknown are never hit.
            if (stylesById.get(region.bookmark.getStyleId()) == null)
                continue;
            // A distance of 0 returns at once; otherwise the closest region within the limit wins,
            // with later regions taking ties.
            float d = region.distanceTo(point);
            if (d == 0f) {
                return region.bookmark;
            } else if (d <= radiusSq) {
                current = region;
                radiusSq = d;
            }
        }

        return current == null ? null : current.bookmark;
    }

    /**
     * Looks up the section near the given 'point'.
     *
     * @return always null.
     */
    public TocEntry findSectionAt(PointF point) {
        ViewConfiguration vc = ViewConfiguration.get(document.view.getContext());
        float distance = vc.getScaledEdgeSlop();
        List sections = loadSections();
        nearestWithin(sections, point, distance);
        return null;
    }

    /**
     * @return Page (only the text part) enclosing the given 'point',
     * or null if no such page found.
     */
    public TextRegion findPageAt(PointF point) {
        // The point is compared against the scaled regions, so it must be in the same coordinates
        // that document.scaleRect produces.
        ViewConfiguration vc = ViewConfiguration.get(document.view.getContext());
        float distance = vc.getScaledEdgeSlop();
        List pageList = getScaledPages();
        return nearestWithin(pageList, point, distance);
    }

    public int getPageWidth() {
        return getScaledWidth();
    }

    /**
     * Example: 1000 height units at scale 1.6 give 1600 px.
     */
    public int getScaledHeight() {
        return Math.round(getPageHeightUnits() * scale);
    }

    public int getScaledWidth() {
        return Math.round(getPageWidthUnits() * scale);
    }

    public float getScale() {
        return scale;
    }

    /**
     * Results are cached per query string: repeating the last query returns the cached lists
     * without searching again, and a null query returns an empty list without touching the cache.
     */
    public List findMatches(String query) {
        if (query == null) return Collections.emptyList();

        synchronized (queryLock) {
            if (!query.equals(lastQuery)) {
                lastQuery = query;
                List results = findTextRects(query);
                int length = results.size();
                List scaledResults = new ArrayList(length);

                for (Object element : results) {
                    List page = (List) element;
                    int pageLength = page.size();
                    List scaledPage = new ArrayList(pageLength);

                    for (Object element1 : page) {
                        RectF highlight = (RectF) element1;
                        scaledPage.add(document.scaleRect(highlight, scale, pageIndex));
                    }

                    // Each page's hits, and the outer list below, are wrapped unmodifiable so
                    // callers cannot alter the cached result.
                    scaledResults.add(Collections.unmodifiableList(scaledPage));
                }

                searchResults = Collections.unmodifiableList(scaledResults);
            }

            return searchResults;
        }
    }

    /**
     * Each offset is half the leftover space plus the margin on its own side. Example: view 1080,
     * scaled width 960, left margin 20 and right margin 40 leave 60, so left is 50 and right is
     * 70.
     */
    public float getBottomOffset() {
        return .5f * (viewHeight - getScaledHeight() - marginTop - marginBottom) + marginBottom;
    }

    public float getLeftOffset() {
        return .5f * (getViewWidth() - getScaledWidth() - marginLeft - marginRight) + marginLeft;
    }

    public float getRightOffset() {
        return .5f * (getViewWidth() - getScaledWidth() - marginLeft - marginRight) + marginRight;
    }

    public float getTopOffset() {
        return .5f * (viewHeight - getScaledHeight() - marginTop - marginBottom) + marginTop;
    }

    // Returns the cached bitmap task for the given zoom and center of focus.
    public PageBitmapTask getPageBitmap(ZoomTransform transform) {
        // The first request only schedules a task, so this returns null until a render has
        // finished and been promoted to current.
        return getBitmapCache().get(transform);
    }

    public PageBitmapHolder getBitmapCache() {
        return bitmapCache;
    }

    /**
     * A time-consuming task for preparing a full-page bitmap.
     */
    public final class PageBitmapTask {
        /**
         * Receives onBitmapReady when rendering ends; that holder decides whether this task
         * becomes current.
         */
        private final PageBitmapHolder owner;
        /**
         * Copied from the transform's pivot through PointF.set, so later changes to the transform
         * do not move this task's focus.
         */
        public final PointF origin = new PointF(); // defines center of focus
        public final float zoom;
        private final float overlap = 0.3f;
        private volatile Bitmap bitmap = null;

        public PageBitmapTask(AbstractPageRenderer.PageBitmapHolder parent,
                              ZoomTransform transform) {
            this.owner = parent;
            this.origin.set(transform.pivot);
            this.zoom = transform.scale;
            // Queued as soon as it is built; the shared single thread renders tasks one at a time,
            // in submission order.
            renderExecutor.execute(this::runRender);
        }

        /**
         * Converts how far the zoomed page is scrolled past its left edge into page units.
         * Example: origin.x 540, zoom 2 and left offset 60 give 480 px; with 600 units over 960 px
         * that is 300 units, divided by the zoom gives 150.
         */
        private float computeXOffset() {
            return Math.max(origin.x * (zoom - 1.0f) - getLeftOffset(),
                    0f) * getPageWidthUnits() / getScaledWidth() / zoom;
        }

        private float computeYOffset() {
            return Math.max(origin.y * (zoom - 1.0f) - getTopOffset(),
                    0f) * getPageHeightUnits() / getScaledHeight() / zoom;
        }

        private void runRender() {
            render();
        }

        private void render() {
            // With no view size the task returns before onBitmapReady, so it is never promoted to
            // current.
            if (viewWidth <= 0 || viewHeight <= 0) return;

            Bitmap target = BitmapAllocator.create(viewWidth, viewHeight, document.isScrollAllowed());
            // Scaling about the focus point moves the top-left corner by (1 - zoom) times origin.
            // Example: left offset 60, zoom 2 and origin.x 540 give -480.
            float adjustedLeftOffset = getLeftOffset()
                    + (1.0f - zoom) * origin.x;
            float adjustedTopOffset = getTopOffset()
                    + (1.0f - zoom) * origin.y;
            // The bounds are the unzoomed content size times zoom and may extend past the bitmap.
            // Example: (1080 - 60 - 60) * 2 = 1920 wide, so right is 1440.
            Rect bounds = new Rect(Math.round(adjustedLeftOffset),
                    Math.round(adjustedTopOffset),
                    Math.round(adjustedLeftOffset
                            + (viewWidth - getLeftOffset() - getRightOffset()) * zoom),
                    Math.round(adjustedTopOffset
                            + (viewHeight - getTopOffset() - getBottomOffset()) * zoom));

            try {
                float canvasXOffset = computeXOffset();
                float canvasYOffset = computeYOffset();
                float bgXOffset = -getLeftOffset()
                        + (origin.x * (1.0f - 1.0f / zoom) - canvasXOffset / getPageWidthUnits() * getScaledWidth()) * zoom;
                float bgYOffset = -getTopOffset()
                        + (origin.y * (1.0f - 1.0f / zoom) - canvasYOffset / getPageHeightUnits() * getScaledHeight()) * zoom;

                // Fullscreen and stretch pin the background to the page on both axes, each tiling
                // mode on one axis; any other mode keeps the offsets that follow the zoom around
                // the focus point.
                switch (document.view.getPageSettings().getFillMode()) {
                    case fullscreen:
                    case stretch:
                        bgXOffset = (-Math.round(getLeftOffset()) - canvasXOffset / getPageWidthUnits() * getScaledWidth()) * zoom;
                        bgYOffset = (-Math.round(getTopOffset()) - canvasYOffset / getPageHeightUnits() * getScaledHeight()) * zoom;
                        break;
                    case tileVertically:
                        bgXOffset = (-Math.round(getLeftOffset()) - canvasXOffset / getPageWidthUnits() * getScaledWidth()) * zoom;
                        break;
                    case tileHorizontally:
                        bgYOffset = (-Math.round(getTopOffset()) - canvasYOffset / getPageHeightUnits() * getScaledHeight()) * zoom;
                        break;
                }

                Canvas canvas = new Canvas(target);
                BackgroundPainter.drawBackground(document.view, canvas, bgXOffset, bgYOffset, zoom);
                drawContent(target, bounds, scale, zoom);
                bitmap = target;
                System.gc();
                System.gc();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            owner.onBitmapReady(this);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Holds a PageBitmapTask instance.
     */
    public class PageBitmapHolder {
        /**
         * current is the last finished task shown to callers; pending is the newest requested task
         * that is still rendering.
         */
        private volatile PageBitmapTask current = null;
        private volatile PageBitmapTask pending = null;

        public void clear() {
            synchronized (bitmapLock) {
                // A task still running after this finishes with pending null, so onBitmapReady
                // ignores its result.
                current = pending = null;
            }
        }

        /**
         * Retrieves the currently held bitmap.
         */
        public PageBitmapTask get(ZoomTransform transform) {
            synchronized (bitmapLock) {
                // A render is started only when the holder is idle; otherwise the existing current
                // task is returned as it is.
                if ((current == null) && (pending == null))
                    schedule(transform);
                return current;
            }
        }

        /**
         * Marks the supplied bitmap as current.
         */
        public void onBitmapReady(PageBitmapTask bmp) {
            synchronized (bitmapLock) {
                // In case this bitmap is already outdated
                if (bmp != pending) {
                    return;
                }
                current = pending;
                pending = null;
            }
            // Request redraw
            document.view.postInvalidate();
        }

        public void schedule(ZoomTransform transform) {
            // Nothing is scheduled until the document reports that it is ready.
            if (!document.isReady()) return;

            synchronized (bitmapLock) {
                // Same focus point and zoom
                if ((pending != null) &&
                        (pending.origin.equals(transform.pivot)) &&
                        (pending.zoom == transform.scale))
                    return;
                // Only a pending task with the same pivot and zoom is reused; a current task with
                // that transform does not stop a new render.
                pending = new PageBitmapTask(this, transform);
            }
        }
    }
}
