/*
 * Slides both pages together: the current page moves by the drag offset, the next page sits beside
 * it on the side being uncovered, and a grey line marks the seam. linePaint paints both the
 * bitmaps and the line, so dimming applies to all of them.
 */
package pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.zenvovel.widget.ReaderView;

final class ShiftAnimation extends MovingAnimation {
    private final Paint linePaint = new Paint();

    public ShiftAnimation(ReaderView view) {
        super(view);
        linePaint.setColor(Color.rgb(0x7F, 0x7F, 0x7F));
    }

    @Override
    public void drawFrame(Canvas canvas, Bitmap bmp, int verticalShift) {
        canvas.drawBitmap(bmp, 0, verticalShift, linePaint);
        if (direction.isHorizontal) {
            final int w = view.getWidth();
            final int dX = currentX - startX;
            if (dX > 0 && dX < w) {
                canvas.drawLine(dX, verticalShift, dX, verticalShift + bmp.getHeight(), linePaint);
            } else if (dX < 0 && dX > -w) {
                canvas.drawLine(w + dX, verticalShift, w + dX, verticalShift + bmp.getHeight(), linePaint);
            }
        }
    }

    @Override
    protected void applyDimming() {
        view.setDimmingForPaint(linePaint);
    }

    @Override
    protected void drawTurningPages(Canvas canvas) {
        final int w = view.getWidth();
        final int h = view.getMainAreaHeight();
        if (direction.isHorizontal) {
            final int dX = currentX - startX;
            // For example, with w = 1080 and dX = 300, the next page is drawn at -780, the current
            // page at 300, and the line at 300; with dX = -300, the next page is drawn at 780 and
            // the line at 780.
            drawNext(canvas, dX > 0 ? dX - w : dX + w, 0, linePaint);
            drawCurrent(canvas, dX, 0, linePaint);
            if (dX > 0 && dX < w) {
                canvas.drawLine(dX, 0, dX, h + 1, linePaint);
            } else if (dX < 0 && dX > -w) {
                canvas.drawLine(w + dX, 0, w + dX, h + 1, linePaint);
            }
        } else {
            final int dY = currentY - startY;
            drawNext(canvas, 0, dY > 0 ? dY - h : dY + h, linePaint);
            drawCurrent(canvas, 0, dY, linePaint);
            if (dY > 0 && dY < h) {
                canvas.drawLine(0, dY, w + 1, dY, linePaint);
            } else if (dY < 0 && dY > -h) {
                canvas.drawLine(0, h + dY, w + 1, h + dY, linePaint);
            }
        }
    }
}
