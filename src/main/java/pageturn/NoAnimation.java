/*
 * Turns pages without motion: a zero-duration animator lets the base class's end handling commit
 * the turn at once, and each frame shows only the current page. Start and current positions sit on
 * opposite edges, so the scroll offset spans the whole page.
 */
package pageturn;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.zenvovel.widget.ReaderView;
import reader.PageRef;

final class NoAnimation extends PageAnimation {
    private final Paint pagePaint = new Paint();

    public NoAnimation(ReaderView view) {
        super(view);
    }

    @Override
    protected void initAnimationPositions() {
        if (direction.isHorizontal) {
            final int w = view.getWidth();
            // For example, with w = 1080 and reversed set, startX = 1080 and currentX = 0, which
            // gives an offset of -1080 and a progress of 100.
            final int cornerX = reversed ? w : 0;
            startX = cornerX;
            currentX = w - cornerX;
            startY = 0;
            currentY = 0;
        } else {
            final int h = view.getMainAreaHeight();
            startX = 0;
            currentX = 0;
            final int cornerY = reversed ? h : 0;
            startY = cornerY;
            currentY = h - cornerY;
        }
    }

    @Override
    public void drawFrame(Canvas canvas, Bitmap bmp, int verticalShift) {
        canvas.drawBitmap(bmp, 0, verticalShift, pagePaint);
    }

    @Override
    protected void applyDimming() {
        view.setDimmingForPaint(pagePaint);
    }

    /**
     * The page is chosen by comparing the given point with the touch start; for example, in
     * rightToLeft with startX = 100 and x = 500, the result is the previous page.
     */
    @Override
    public PageRef getPageAt(int x, int y) {
        if (direction == null) {
            return PageRef.current;
        }

        switch (direction) {
            case rightToLeft:
                return (startX < x) ? PageRef.previous : PageRef.next;
            case leftToRight:
                return (startX < x) ? PageRef.next : PageRef.previous;
            case up:
                return (startY < y) ? PageRef.previous : PageRef.next;
            case down:
                return (startY < y) ? PageRef.next : PageRef.previous;
            default:
                return PageRef.current;
        }
    }

    @Override
    protected ValueAnimator createAnimator() {
    	return ValueAnimator.ofInt(0,0).setDuration(0);
    }

    @Override
    protected void drawTurningPages(Canvas canvas) {
        // Only the current page is drawn; it is never offset.
        drawCurrent(canvas, 0, 0, pagePaint);
    }
}
