/*
 * Draws a horizontal strip of page thumbnails below the reader view, centred on currentPage and
 * shifted by scrollX while dragging. Each draw lays out the current page, then neighbours left and
 * right while they are visible. It records each thumbnail's x-span for tap hit tests and outlines
 * the reader's visible area on the thumbnail of the reader's page. Touch handling starts a drag
 * once the finger leaves the touch slop; adjustScroll steps currentPage as the drag passes half a
 * page. A release without a drag selects and commits the tapped page. The thumbnail cache is built
 * in onSizeChanged and must exist before onDraw or any drag.
 */
package org.geometerplus.fbreader.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashSet;

import app.pageview.BitmapLoader;
import app.pageview.PageCache;
import theme.ThemeResources;

public class ThumbnailView extends View
        implements BitmapLoader.LoadCallback {

    /**
     * Horizontal extent of one drawn thumbnail in view coordinates, both ends inclusive in
     * selectPageAt.
     */
    private class PageSpan {
        public final int startX;
        public final int endX;
        public final int pageIndex;

        public PageSpan(int pageIndex, int start, int end) {
            this.startX = start;
            this.endX = end;
            this.pageIndex = pageIndex;
        }
    }

    /**
     * onPageSelected fires while dragging past a page and on taps; onPageCommitted only on taps.
     */
    public interface PageChangeListener {
        void onPageSelected(int page);

        void onPageCommitted(int page);
    }

    private PageChangeListener listener;

    /**
     * Cleared and refilled by every onDraw, so it only describes the last frame.
     */
    private HashSet<PageSpan> pageSpans = new HashSet<>();
    private PageCache bitmapCache;
    private int currentPage = 0;
    /**
     * Drag offset in pixels; positive moves the strip right, bringing earlier pages towards the
     * centre. It is reset to 0 by setPage and on every release.
     */
    private int scrollX = 0;
    /**
     * Top and bottom margin, each as a percent of view height; a 200 px high view gets 20 px
     * margins and 160 px thumbnails.
     */
    private int marginPercent = 10;
    private int pageGap = 10;
    /**
     * X where the drag began, moved by adjustScroll whenever currentPage changes so scrollX stays
     * continuous under the finger.
     */
    private int dragStartX;
    private Paint borderPaint = new Paint();
    private Paint fillPaint = new Paint();
    /**
     * X-span of the reader's current page thumbnail found while drawing; a width of -1 means it
     * was not drawn this frame.
     */
    private int highlightLeft = -1;
    private int highlightWidth = -1;
    private boolean moved, touching, scrolling = false;
    public int downX, downY;
    /**
     * True from a fresh touch-down until the finger leaves the slop or lifts; while true, moves do
     * not drag.
     */
    private boolean longPressPending;
    private boolean longPressFired;

    private volatile TapTask tapTask;
    private volatile LongPressTask longPressTask;

    private final Object lockObject = new Object();

    /**
     * Marks the long press as fired only when the long click was handled.
     */
    private class LongPressTask implements Runnable {
        @Override
        public void run() {
            if (performLongClick()) {
                longPressFired = true;
            }
        }
    }

    /**
     * Selects the page under the stored down position.
     */
    private class TapTask implements Runnable {
        @Override
        public void run() {
            selectPageAt(downX, downY);
            longPressPending = false;
            tapTask = null;
        }
    }

    /**
     * Both paints use the theme accent: a 2 px outline for the viewport and a fill for the centre
     * anchors.
     */
    private void initPaints() {
        var display = new DisplayMetrics();
        ((Activity) getContext())
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(display);
        borderPaint.setColor(ThemeResources.getColor(getContext(), android.R.attr.colorAccent));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        fillPaint.setColor(ThemeResources.getColor(getContext(), android.R.attr.colorAccent));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Centres the strip on the given page and drops any drag offset.
     */
    public void setPage(final int currentPage) {
        this.currentPage = currentPage;
        this.scrollX = 0;
        postInvalidate();
    }

    /**
     * Always false, so a release with a press still pending selects the page at once instead of
     * posting TapTask.
     */
    private boolean isDoubleTapPending() {
        return false;
    }

    /**
     * Called by the thumbnail cache when a bitmap becomes ready, so the strip redraws with it.
     */
    @Override
    public synchronized void onLoaded() {
        postInvalidate();
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    private void beginDrag(final int originalX) {
        scrolling = true;
        dragStartX = originalX;
    }

    /**
     * Offset is measured from the drag start and then normalised by adjustScroll, which may change
     * the current page.
     */
    private void dragTo(final PluginView pv, int x) {
        scrollX = x - dragStartX;
        adjustScroll(pv);
        postInvalidate();
    }

    /**
     * Long press fires after twice the system long-press timeout; the task object is reused across
     * touches.
     */
    private void schedulePressTimeout() {
        longPressPending = false;
        longPressFired = false;
        if (longPressTask == null) {
            longPressTask = new LongPressTask();
        }
        postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout() * 2);
    }

    /**
     * Starts the drag from the down point, so the movement that crossed the slop already shifts
     * the strip.
     */
    private boolean onPendingPressMoved(int x, int y) {
        beginDrag(x);
        return true;
    }

    /**
     * Clamps at the ends: the last page cannot be pushed left and the first cannot be pushed
     * right. Past half the current width plus half the gap, it steps one page and moves scrollX
     * and dragStartX by the centre-to-centre distance. With 100 px thumbnails and a 10 px gap the
     * threshold is 55; scrollX 60 becomes page-1 with scrollX -50, and dragStartX gains 110. At
     * most one step happens per call.
     */
    private void adjustScroll(PluginView pv) {
        if (currentPage >= pv.getPageManager().getPageCount() - 1 && scrollX < 0) {
            scrollX = 0;
            return;
        }
        if (currentPage <= 0 && scrollX > 0) {
            scrollX = 0;
            return;
        }
        if (scrollX > bitmapCache.getPage(currentPage).getWidth() / 2 + pageGap / 2) {
            --currentPage;
            scrollX -= bitmapCache.getPage(currentPage).getWidth() / 2
                    + pageGap
                    + bitmapCache.getPage(currentPage + 1).getWidth() / 2;
            dragStartX += bitmapCache.getPage(currentPage).getWidth() / 2
                    + pageGap
                    + bitmapCache.getPage(currentPage + 1).getWidth() / 2;
            if (listener != null) {
                listener.onPageSelected(currentPage);
            }
        } else if (scrollX < -bitmapCache.getPage(currentPage).getWidth() / 2 - pageGap / 2) {
            ++currentPage;
            scrollX += bitmapCache.getPage(currentPage).getWidth() / 2
                    + pageGap
                    + bitmapCache.getPage(currentPage - 1).getWidth() / 2;
            dragStartX -= bitmapCache.getPage(currentPage).getWidth() / 2
                    + pageGap
                    + bitmapCache.getPage(currentPage - 1).getWidth() / 2;
            if (listener != null) {
                listener.onPageSelected(currentPage);
            }
        }
    }

    /**
     * The first move only records the start point; later moves shift the strip.
     */
    private boolean onDrag(final PluginView pv, final int x, final int y) {
        synchronized (lockObject) {
            if (scrolling) {
                dragTo(pv, x);
            } else {
                beginDrag(x);
            }
            return true;
        }
    }

    private void onDragEnd(int x, int y) {
    }

    private boolean onTap(int x, int y) {
        return true;
    }

    private void onLongPressMove(int x, int y) {
    }

    private void onLongPressRelease(int x, int y) {
    }

    /**
     * Maps the reader's visible area onto the thumbnail using the ratio of thumbnail width to
     * scaled page width, the zoom pivot and scale. At scale 1 with zero page offsets the box is
     * exactly leftX to leftX+leftWidth and margin to margin+areaHeight; at scale 2 it spans half
     * of that.
     */
    private void drawViewport(PluginView pv, Canvas canvas, int leftX, int leftWidth) {
        var page = pv.getPageManager().getPageView(pv.getCurPageNo());
        int margin = getHeight() * marginPercent / 100;
        var state = pv.getPosition();
        int areaHeight = getHeight() - margin * 2;

        float ratio = leftWidth * 1f / page.getScaledWidth();

        var startX = Math.round(
                (leftX
                        + (state.zoom.pivot.x * (state.zoom.scale - 1f) - page.getLeftOffset())
                        * ratio
                        / state.zoom.scale
                )
        );
        var stopX = Math.round(
                (startX + (leftWidth + (page.getLeftOffset() + page.getRightOffset()) * ratio) / state.zoom.scale)
        );
        var startY = Math.round(
                margin +
                        (state.zoom.pivot.y * (state.zoom.scale - 1f) - page.getTopOffset())
                        * ratio
                        / state.zoom.scale
        );
        var stopY = Math.round(
                (startY + (areaHeight + (page.getTopOffset() + page.getBottomOffset()) * ratio) / state.zoom.scale)
        );

        canvas.drawRect(
                startX,
                startY,
                stopX + 1,
                stopY + 1,
                borderPaint
        );
    }

    /**
     * Bitmaps are drawn unscaled at the top margin, since the cache already sizes them to the
     * strip height.
     */
    private void drawPage(PluginView pv, Canvas canvas, int startX, int pageIndex) {
        var bmp = bitmapCache.getPage(pageIndex);
        var margin = getHeight() * marginPercent / 100;
        var areaHeight = getHeight() - margin;
        var matrix = new Matrix();
        matrix.setScale(1f, 1f, 0, 0);
        matrix.postTranslate(startX, margin);
        canvas.drawBitmap(bmp, matrix, null);
        pageSpans.add(new PageSpan(pageIndex, startX, startX + bmp.getWidth()));
        if (pageIndex == pv.getCurPageNo()) {
            highlightLeft = startX;
            highlightWidth = bmp.getWidth();
        }
    }

    /**
     * Only x is used. A tap in a gap between thumbnails hits no span and does nothing; a hit
     * recentres the strip and notifies both selected and committed.
     */
    public void selectPageAt(int x, int y) {
        var page = -1;
        for (var span : pageSpans) {
            if (x >= span.startX && x <= span.endX) {
                page = span.pageIndex;
            }
        }
        if (page == -1) {
            return;
        }

        setPage(page);
        if (listener != null) {
            listener.onPageSelected(currentPage);
            listener.onPageCommitted(currentPage);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        var pv = getPluginView();
        highlightWidth = -1;

        int width = getWidth();
        int height = getHeight();

        // Two filled triangles mark the strip's centre, one in the top margin pointing down and
        // one in the bottom margin pointing up, each half a margin wide.
        var anchorSize = getHeight() * marginPercent / 100;
        var anchorPath = new Path();
        anchorPath.moveTo(width / 2, anchorSize - 2);
        anchorPath.lineTo(width / 2 - anchorSize / 4, 1);
        anchorPath.lineTo(width / 2 + anchorSize / 4, 1);
        anchorPath.lineTo(width / 2, anchorSize - 2);

        anchorPath.moveTo(width / 2, height - anchorSize + 2);
        anchorPath.lineTo(width / 2 - anchorSize / 4, height - 1);
        anchorPath.lineTo(width / 2 + anchorSize / 4, height - 1);
        anchorPath.lineTo(width / 2, height - anchorSize + 2);

        canvas.drawPath(anchorPath, fillPaint);

        int left = currentPage;
        Bitmap curBmp = bitmapCache.getPage(currentPage);
        // Centres the current thumbnail and applies the drag; a 400 px view with a 100 px
        // thumbnail and no drag starts it at x 150.
        int startX = width / 2 - curBmp.getWidth() / 2 + scrollX;
        pageSpans.clear();
        drawPage(pv, canvas, startX, left);
        // The loop ends once there is no earlier page, or once the next page's right edge would
        // fall left of x 0.
        var stop = left - 1 < 0;
        if (left - 1 >= 0) {
            startX -= bitmapCache.getPage(left - 1).getWidth() + pageGap;
        }
        // the nearest left page is drawn whenever it exists; further ones only while visible
        while (!stop) {
            --left;
            drawPage(pv, canvas, startX, left);
            if (left - 1 >= 0) {
                startX -= bitmapCache.getPage(left - 1).getWidth() + pageGap;
            }
            stop = !(left - 1 >= 0 && bitmapCache.getPage(left - 1).getWidth() + startX >= 0);
        }

        int right = currentPage + 1;
        // Right neighbours start one gap after the current page and are drawn until a thumbnail
        // would start past the right edge or pages run out.
        startX = width / 2 + curBmp.getWidth() / 2 + pageGap + scrollX;
        if (right < pv.getPageManager().getPageCount()) {
            do {
                drawPage(pv, canvas, startX, right);
                startX += bitmapCache.getPage(right).getWidth() + pageGap;
                ++right;
            } while (right < pv.getPageManager().getPageCount() && startX < width);
        }

        // The viewport outline is drawn only when the reader's page was among the drawn
        // thumbnails.
        if (highlightWidth != -1) {
            drawViewport(pv, canvas, highlightLeft, highlightWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        var pv = getPluginView();
        // The strip is never taller than a fifth of the reader view.
        measuredHeight = Math.min(measuredHeight, pv.getHeight() / 5);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        var pv = getPluginView();
        // Thumbnails are as tall as the view minus both margins: 200 px with 10% margins gives 160
        // px. A new cache is made on every size change.
        int pageHeight = Math.round(getHeight() * (100f - marginPercent * 2) / 100f);
        bitmapCache = pv.getPageManager().createThumbnailCache(pageHeight, this);
    }

    private PluginView getPluginView() {
        return ((BasePluginActivity) getContext()).getReaderView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        var pv = getPluginView();
        // Multi-touch is left to other views.
        if (event.getPointerCount() != 1) {
            return false;
        }
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch while a TapTask is waiting cancels that task instead of scheduling a
                // long press.
                if (tapTask != null) {
                    removeCallbacks(tapTask);
                    tapTask = null;
                    moved = true;
                } else {
                    schedulePressTimeout();
                    longPressPending = true;
                }
                touching = true;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                final boolean move =
                        Math.abs(downX - x) > slop
                                || Math.abs(downY - y) > slop;

                if (move) {
                    moved = false;
                }
                if (longPressFired) {
                    onLongPressMove(x, y);
                } else {
                    // The first move beyond the slop while a press is pending cancels the tap and
                    // long-press tasks and starts the drag. From then on, every move drags.
                    if (longPressPending && move) {
                        if (tapTask != null) {
                            removeCallbacks(tapTask);
                            tapTask = null;
                        }
                        if (longPressTask != null) {
                            removeCallbacks(longPressTask);
                        }
                        onPendingPressMoved(downX, downY);
                        longPressPending = false;
                    }
                    if (!longPressPending) {
                        onDrag(pv, x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    onDragEnd(x, y);
                } else {
                    if (longPressFired) {
                        onLongPressRelease(x, y);
                    } else {
                        // A release before the long press fires cancels its task and drops it, so
                        // a fresh task is made on the next touch.
                        if (longPressTask != null) {
                            removeCallbacks(longPressTask);
                            longPressTask = null;
                        }
                        // A press that never crossed the slop counts as a tap on the thumbnail
                        // under the finger.
                        if (longPressPending) {
                            if (isDoubleTapPending()) {
                                if (tapTask == null) {
                                    tapTask = new TapTask();
                                }
                                postDelayed(tapTask, ViewConfiguration.getDoubleTapTimeout());
                            } else {
                                selectPageAt(x, y);
                            }
                        } else {
                            onTap(x, y);
                        }
                    }
                }
                // After any release the drag ends and scrollX returns to 0, so the strip snaps to
                // currentPage centred.
                scrolling = false;
                scrollX = 0;
                moved = false;
                longPressPending = false;
                touching = false;
                postInvalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
