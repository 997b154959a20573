package pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.zenvovel.widget.ReaderView;

/** The current page slides away and uncovers the new one. */
final class SlideOldStyleAnimation extends MovingAnimation {
	private final Paint paint = new Paint();

	SlideOldStyleAnimation(ReaderView view) {
		super(view);
	}

	@Override
	protected void drawFrame(Canvas canvas, Bitmap bitmap, int top) {
		canvas.drawBitmap(bitmap, 0, top, paint);
	}

	@Override
	protected void onAnimationStart2() {
		view.setDimmingForPaint(paint);
	}

	@Override
	protected void drawAnimation2(Canvas canvas) {
		drawNext(canvas, 0, 0, paint);
		drawCurrent(canvas, currentX - startX, currentY - startY, paint);
	}
}
