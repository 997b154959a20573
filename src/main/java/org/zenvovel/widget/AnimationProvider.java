/*
 * Base for page-turn animations drawn on a ReaderView. Subclasses implement dragging, progress,
 * movement state, which page a point hits, and frame drawing. The base supplies helpers that draw
 * or fetch the current page and the page reported by getNextPage. Both go through the view's
 * shared page bitmap cache, so every animation reuses the same rendered bitmaps. Drawing a page
 * paints its cached bitmap first and then the page content on top at the given offset.
 */
package org.zenvovel.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import reader.PageRef;

public abstract class AnimationProvider {
    protected final ReaderView view;

    protected AnimationProvider(ReaderView view) {
        this.view = view;
    }

    public abstract void reset();

    /**
     * Sets the dimming on the paints; called by ReaderView.drawFooter just before drawFrame on each
     * footer draw during animation.
     */
    protected abstract void applyDimming();

    public abstract PageRef getNextPage();

    public abstract void setPage(PageRef ref);

    public abstract void finishAnimation();

    protected abstract void drawAnimation(Canvas canvas);

    protected abstract void drawFrame(Canvas canvas, Bitmap bitmap, int top);

    /**
     * BitmapCache.drawPage draws nothing and returns false when no bitmap can be obtained, for
     * example before the cache has a size; that result is dropped here.
     */
    private void drawPageBitmap(PageRef ref, Canvas canvas, int left, int top, Paint paint) {
        view.pageCache.drawPage(view.getPageContent(ref), canvas, left, top, paint);
    }

    protected void drawCurrent(Canvas canvas, int left, int top, Paint paint) {
        drawPageBitmap(PageRef.current, canvas, left, top, paint);
    }

    protected void drawNext(Canvas canvas, int left, int top, Paint paint) {
        drawPageBitmap(getNextPage(), canvas, left, top, paint);
    }

    /**
     * May return null for the same reasons BitmapCache.getPageBitmap does, such as no page size
     * yet or a failed allocation.
     */
    protected final Bitmap getCurrentBitmap() {
        return view.pageCache.getPageBitmap(view.getPageContent(PageRef.current));
    }

    protected final Bitmap getNextBitmap() {
        // Asks the subclass for the next page on every call, so the bitmap follows whatever page
        // getNextPage currently reports.
        return view.pageCache.getPageBitmap(view.getPageContent(getNextPage()));
    }

    public abstract void continueDrag(int x, int y);

    public abstract void finishDrag(int x, int y);

    public abstract void startDrag(int x, int y);

    public abstract PageRef getPageAt(int x, int y);

    public abstract int getProgress();

    public abstract MovementType getMovement();

    public enum MovementType {
        noMovement,
        manualMovement,
        autoMovement
    }
}
