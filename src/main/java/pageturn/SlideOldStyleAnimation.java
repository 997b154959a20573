package pageturn;

import android.graphics.Canvas;

import org.zenvovel.widget.ReaderView;

/** The current page slides away and uncovers the new one. */
final class SlideOldStyleAnimation extends MovingAnimation {
    SlideOldStyleAnimation(ReaderView view) {
        super(view);
    }

    @Override
    protected void drawTurningPages(Canvas canvas) {
        // The next page is drawn first so that the moving current page covers it.
        drawNext(canvas, 0, 0, paint);
        drawCurrent(canvas, currentX - startX, currentY - startY, paint);
    }
}
