/*
 * Draws the current page still, and the next page one page length away from the drag offset, so
 * the next page enters from the side the drag moves toward.
 */
package pageturn;

import android.graphics.Canvas;

import org.zenvovel.widget.ReaderView;

/** The new page slides in over the current one. */
final class SlideAnimation extends MovingAnimation {
    SlideAnimation(ReaderView view) {
        super(view);
    }

    @Override
    protected void drawTurningPages(Canvas canvas) {
        drawCurrent(canvas, 0, 0, paint);
        if (direction.isHorizontal) {
            final int w = view.getWidth(), dX = currentX - startX;
            // With width 1000 and dX = 300 the next page sits at -700, entering from the left;
            // with dX = -300 it sits at 700.
            drawNext(canvas, dX > 0 ? dX - w : dX + w, 0, paint);
        } else {
            final int h = view.getMainAreaHeight(), dY = currentY - startY;
            drawNext(canvas, 0, dY > 0 ? dY - h : dY + h, paint);
        }
    }
}
