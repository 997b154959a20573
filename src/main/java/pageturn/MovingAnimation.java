/*
 * Base for page turns that move whole page bitmaps along the scroll axis. The offset from (startX,
 * startY) to (currentX, currentY) decides which page a point belongs to, and how far subclasses
 * shift the pages. initAnimationPositions seeds a one-pixel offset whose sign follows reversed.
 * createAnimator then runs that offset either on to a full page width or height, or back to zero,
 * updating the current coordinates and redrawing on each frame.
 */
package pageturn;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.zenvovel.widget.ReaderView;
import reader.PageRef;

/**
 * A page turn in which pages move along the scroll axis by (currentX - startX, currentY -
 * startY); a move towards negative coordinates is reversed.
 */
abstract class MovingAnimation extends PageAnimation {
    protected final Paint paint = new Paint();

    MovingAnimation(ReaderView view) {
        super(view);
    }

    @Override
    protected void drawFrame(Canvas canvas, Bitmap bitmap, int top) {
        canvas.drawBitmap(bitmap, 0, top, paint);
    }

    @Override
    protected void applyDimming() {
        view.setDimmingForPaint(paint);
    }

    @Override
    protected void initAnimationPositions() {
        // A one-pixel offset, negative when reversed, gives the turn its sign before any drag: a
        // horizontal turn that is not reversed starts at currentX = 1.
        startX = startY = currentX = currentY = 0;
        if (direction.isHorizontal) {
            currentX = reversed ? -1 : 1;
        } else {
            currentY = reversed ? -1 : 1;
        }
    }

    @Override
    public PageRef getPageAt(int x, int y) {
        if (direction == null) {
            return PageRef.current;
        }
        // Only the axis of the direction counts; movement across that axis is ignored.
        final int d = direction.isHorizontal ? x - startX : y - startY;
        if (d == 0) {
            return PageRef.current;
        }
        // For rightToLeft and up, a negative offset, with pages moving left or up, shows the next
        // page; the other directions swap the signs, so leftToRight with d = -5 gives previous.
        switch (direction) {
            case rightToLeft:
            case up:
                return d < 0 ? PageRef.next : PageRef.previous;
            default:
                return d < 0 ? PageRef.previous : PageRef.next;
        }
    }

    /** On to the next page's place, or back to the start. */
    @Override
    protected Animator createAnimator() {
        final boolean horizontal = direction.isHorizontal;
        final int size = horizontal ? view.getWidth() : view.getMainAreaHeight();
        final int from = horizontal ? currentX - startX : currentY - startY;
        // A forward turn ends a whole page length away on the side the offset already points to;
        // any other state goes back to 0. With size 1000 and from -300, forward gives -1000 and
        // otherwise 0.
        final int to = getScrollingState() == ScrollingState.animatedScrollingForward ? (from < 0 ? -size : size) : 0;
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(animation -> {
            final int value = (Integer) animation.getAnimatedValue();
            if (horizontal) {
                currentX = startX + value;
            } else {
                currentY = startY + value;
            }
            view.postInvalidate();
        });
        // Duration scales with the share of a page left to travel: -300 to -1000 with size 1000 is
        // 0.7. max(size, 1) keeps a zero-sized view from dividing by zero.
        setAnimationDuration(animator, Math.abs(to - from) * 1f / Math.max(size, 1));
        return animator;
    }
}
