/*
 * Draws a page-curl turn: the next page is painted as the background, the current page is clipped
 * to the part not yet folded, and the folded flap is filled with the current page's average color
 * and a blurred shadow. The fold geometry comes from two points: the page corner nearest the touch
 * start and the dragged point. createAnimator moves the dragged point toward a target, and each
 * animated value updates currentX or currentY and posts a redraw. If drawing straight onto the
 * view canvas throws UnsupportedOperationException, drawing switches to an offscreen bitmap for
 * the rest of the object's life.
 */
package pageturn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.AccelerateInterpolator;

import org.zenvovel.widget.AnimationProvider.MovementType;
import org.zenvovel.widget.BitmapUtil;
import org.zenvovel.widget.ReaderView;
import app.util3.ColorUtil;
import reader.PageRef;

final class CurlAnimation extends PageAnimation {
    private final Paint pagePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint foldPaint = new Paint();
    final Path clipPath = new Path();
    final Path foldShadowPath = new Path();
    final Path edgePath = new Path();

    private Bitmap curlBitmap;

    /**
     * Set to true only in the catch below and never set back, so once one canvas rejects direct
     * drawing, every later frame goes through curlBitmap.
     */
    private volatile boolean useFallbackDrawing;

    public CurlAnimation(ReaderView view) {
        super(view);
        useFallbackDrawing = false;

        shadowPaint.setAntiAlias(true);
        shadowPaint.setAlpha(64);

        foldPaint.setAntiAlias(true);
        foldPaint.setStyle(Paint.Style.FILL);
        // The shadow layer blurs every fold stroke and the flap fill with radius 15, so the fold
        // stands out against the next page.
        foldPaint.setShadowLayer(15, 0, 0, 0xC0000000);
    }

    private void drawCurl(Canvas canvas) {
        // The next page covers the whole area first, so whatever the clip below leaves uncovered
        // shows the page underneath the curl.
        drawNext(canvas, 0, 0, pagePaint);

        final int w = view.getWidth();
        final int h = view.getMainAreaHeight();

        // a: the corner being turned, b: the dragged point
        // The turned corner snaps to the nearest page corner of the touch start point.
        final int aX = startX > w / 2 ? w : 0;
        final int aY = startY > h / 2 ? h : 0;

        // These are the coordinates of the corner diagonally opposite the turned one: aX == w
        // gives dX == 0, and aX == 0 gives dX == w.
        final int dX = Math.abs(w - aX);
        final int dY = Math.abs(h - aY);

        final int bX;
        final int bY;
        // In manual drags, the cross-axis coordinate is clamped to the half of the page that holds
        // the corner and kept one pixel off the edge, so dAY (or dAX) is never zero; for example,
        // with h = 1000 and aY = 0, currentY = 800 becomes bY = 500. Auto movement is not clamped,
        // so the flap can leave the page.
        if (direction.isHorizontal) {
            bX = currentX;
            bY = getMovement() == MovementType.autoMovement
                ? currentY
                : aY == 0
                    ? Math.max(1, Math.min(h / 2, currentY))
                    : Math.max(h / 2, Math.min(h - 1, currentY));
        } else {
            bY = currentY;
            bX = getMovement() == MovementType.autoMovement
                ? currentX
                : aX == 0
                    ? Math.max(1, Math.min(w / 2, currentX))
                    : Math.max(w / 2, Math.min(w - 1, currentX));
        }
        final int dAX = bX - aX;
        final int dAY = bY - aY;

        // Both values are at least 1 because they are divisors in the fold-point formulas below.
        final int dBX = Math.max(1, Math.abs(dAX));
        final int dBY = Math.max(1, Math.abs(dAY));
        // c: where the fold line meets the page edges through the corner
        final int dCX = aX == 0 ? (dBY * dBY / dBX + dBX) / 2 : aX - (dBY * dBY / dBX + dBX) / 2;
        final int dCY = aY == 0 ? (dBX * dBX / dBY + dBY) / 2 : aY - (dBX * dBX / dBY + dBY) / 2;
        final float dDX = bX - dCX;
        final float dDY = bY - dCY;
        final float meetX = (bX + aX) / 2;
        final float meetY = (bY + dCY) / 2;
        final float midX = (bX + dCX) / 2;
        final float midY = (bY + aY) / 2;
        // dX0 is half the distance from b to the edge point (dCX, aY), and dY0 is half the
        // distance from b to (aX, dCY); the sign points away from the corner, so dCX - dX0 and dCY
        // - dY0 lie further into the page than the fold points.
        final float dX0 = aX == 0 ? -(float) Math.sqrt(dDX * dDX + (float) dAY * dAY) / 2
                                  : (float) Math.sqrt(dDX * dDX + (float) dAY * dAY) / 2;
        final float dY0 = aY == 0 ? -(float) Math.sqrt((float) dAX * dAX + dDY * dDY) / 2
                                  : (float) Math.sqrt((float) dAX * dAX + dDY * dDY) / 2;

        // The clip outlines the flat part of the current page, going from b along the flap's
        // curved edges, around the far side of the page, and back to the fold.
        clipPath.rewind();
        clipPath.moveTo(bX, bY);
        clipPath.lineTo(meetX, meetY);
        clipPath.quadTo(aX, dCY, aX, dCY - dY0);
        // The side corner is added only when the curve's end stays within one page length of aY;
        // for example, with h = 1000, aY = 0 and dCY - dY0 = 1200, the end is already past the far
        // corner and the corner is skipped.
        if (Math.abs(dCY - dY0 - aY) < h) {
            clipPath.lineTo(aX, dY);
        }
        clipPath.lineTo(dX, dY);
        if (Math.abs(dCX - dX0 - aX) < w) {
            clipPath.lineTo(dX, aY);
        }
        clipPath.lineTo(dCX - dX0, aY);
        clipPath.quadTo(dCX, aY, midX, midY);
        // edgePath is reused for both curved fold strokes and rewound after each one, so it starts
        // empty on the next call.
        edgePath.moveTo(dCX - dX0, aY);
        edgePath.quadTo(dCX, aY, midX, midY);
        canvas.drawPath(edgePath, foldPaint);
        edgePath.rewind();
        edgePath.moveTo(meetX, meetY);
        edgePath.quadTo(aX, dCY, aX, dCY - dY0);
        canvas.drawPath(edgePath, foldPaint);
        edgePath.rewind();
        // save and restore keep the clip limited to drawing the current page; the flap drawn
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        drawCurrent(canvas, 0, 0, pagePaint);
        canvas.restore();
        // The strokes above already used the color the paint held before this point, so this
        // average color affects the flap fill below and the next frame's strokes.
        final Bitmap bmp = getCurrentBitmap();
        if (bmp != null) {
            foldPaint.setColor(ColorUtil.toColorInt(ColorUtil.averageColor(bmp)));
        }
        // The flap outline interpolates between the fold points and b: (3a + b)/4 is a quarter of
        // the way toward b, and the 7/8 points are pulled back by the dX0 and dY0 offsets to round
        // the flap's tip.
        foldShadowPath.rewind();
        foldShadowPath.moveTo(bX, bY);
        foldShadowPath.lineTo(meetX, meetY);
        foldShadowPath.quadTo(
            (3 * aX + bX) / 4,
            (3 * dCY + bY) / 4,
            (7 * aX + bX) / 8,
            (7 * dCY + bY - 2 * dY0) / 8f
        );
        foldShadowPath.lineTo(
            (7 * dCX + bX - 2 * dX0) / 8f,
            (7 * aY + bY) / 8
        );
        foldShadowPath.quadTo(
            (3 * dCX + bX) / 4,
            (3 * aY + bY) / 4,
            midX,
            midY
        );
        canvas.drawPath(foldShadowPath, foldPaint);
    }

    @Override
    protected void initAnimationPositions() {
        final int w = view.getWidth();
        final int h = view.getMainAreaHeight();
        if (direction.isHorizontal) {
            // Programmatic turns start three pixels in from the chosen edge, so drawCurl snaps to
            // that corner; for example, with w = 1080, reversed gives startX = 1077, which is
            // greater than 540, so aX = w.
            final int cornerX = reversed ? w - 3 : 3;
            startX = cornerX;
            currentX = cornerX;
            startY = 1;
            currentY = 1;
        } else {
            startX = 1;
            currentX = 1;
            final int cornerY = reversed ? h - 3 : 3;
            startY = cornerY;
            currentY = cornerY;
        }
    }

    @Override
    public void drawFrame(Canvas canvas, Bitmap bmp, int verticalShift) {
        canvas.drawBitmap(bmp, 0, verticalShift, pagePaint);
    }

    @Override
    protected void applyDimming() {
        view.setDimmingForPaint(pagePaint);
        view.setDimmingForPaint(shadowPaint);
        view.setDimmingForPaint(foldPaint);
    }

    /**
     * The result depends only on which half of the page the touch started in, not on x and y; for
     * example, a leftToRight drag that starts in the left half yields the next page.
     */
    @Override
    public PageRef getPageAt(int x, int y) {
        if (direction == null) {
            return PageRef.current;
        }

        switch (direction) {
            case leftToRight:
                return startX < view.getWidth() / 2 ?
                        PageRef.next : PageRef.previous;
            case rightToLeft:
                return startX < view.getWidth() / 2 ?
                        PageRef.previous : PageRef.next;
            case up:
                return startY < view.getMainAreaHeight() / 2 ?
                        PageRef.previous : PageRef.next;
            case down:
                return startY < view.getMainAreaHeight() / 2 ?
                        PageRef.next : PageRef.previous;
            default:
                return PageRef.current;
        }
    }

    @Override
    protected Animator createAnimator() {
        final int w = view.getWidth();
        final int h = view.getMainAreaHeight();
        // This picks the turned corner the same way drawCurl does.
        final int maxX = (startX > w / 2) ? w : 0;
        final int maxY = (startY > h / 2) ? h : 0;

        final int stopX;
        final int stopY;

        // A forward turn targets a point one page beyond the opposite side (2w when the corner is
        // at 0, and -w when it is at w) so the flap fully clears the page, while a backward turn
        // targets the corner itself.
        if (getScrollingState() == ScrollingState.animatedScrollingForward) {
            stopX = maxX == 0 ? w * 2 : -w;
            stopY = maxY == 0 ? h * 2 : -h;
        } else {
            stopX = maxX;
            stopY = maxY;
        }

        final int dX = Math.abs(currentX - maxX);
        final int dY = Math.abs(currentY - maxY);

        int dFX, dFY;

        // One axis ends exactly at its stop, and the other is scaled by the ratio of the current
        // point's distances to the corner: with w = 1000, h = 1600, corner (0,0), current
        // (200,400) and a forward turn, dX < dY, so dFX = 200 + 200·1800/400 = 1100 and dFY =
        // 3200.
        if (dX == 0) {
            dFX = currentX;
            dFY = stopY;
        } else if (dY == 0) {
            dFX = stopX;
            dFY = currentY;
        } else {
            if (dX < dY) {
                dFX = currentX + dX * (stopX - currentX) / dY;
                dFY = stopY;
            } else {
                dFX = stopX;
                dFY = currentY + dY * (stopY - currentY) / dX;
            }
        }
        final ValueAnimator xAnimator = ValueAnimator.ofInt(currentX, dFX);
        final ValueAnimator yAnimator = ValueAnimator.ofInt(currentY, dFY);
        final ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int value;
                try {
                    // If the animated value cannot be read as an Integer, this update is skipped.
                    value = (Integer) animation.getAnimatedValue();
                } catch (Exception e) {
                    return;
                }
                // The same listener serves both animators, so identity decides which coordinate a
                // value writes.
                if (animation == xAnimator) {
                    currentX = value;
                } else {
                    currentY = value;
                }
                view.postInvalidate();
            }
        };
        xAnimator.addUpdateListener(listener);
        yAnimator.addUpdateListener(listener);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(xAnimator, yAnimator);
        // The duration scales with the larger share of the view crossed; in the example above this
        // is max(900/1000, 2800/1600) = 1.75.
        final float normalizedDistanceToCover = Math.max(
            Math.abs(currentX - dFX) * 1f / w,
            Math.abs(currentY - dFY) * 1f / h
        );
        setAnimationDuration(set, normalizedDistanceToCover);
        set.setInterpolator(new AccelerateInterpolator(1.2f));
        return set;
    }

    @Override
    protected void drawTurningPages(Canvas canvas) {
        if (useFallbackDrawing) {
            final int w = view.getWidth();
            final int h = view.getMainAreaHeight();
            // The offscreen bitmap is reallocated when it is missing or the view size has changed,
            // using the current page's bitmap config; if no current bitmap exists yet, the frame
            // draws nothing.
            if (curlBitmap == null || curlBitmap.getWidth() != w || curlBitmap.getHeight() != h) {
                final Bitmap bmp = getCurrentBitmap();
                if (bmp == null) {
                    return;
                }
                curlBitmap = BitmapUtil.createBitmap(w, h, bmp.getConfig());
            }
            drawCurl(new Canvas(curlBitmap));
            canvas.drawBitmap(curlBitmap, 0, 0, pagePaint);
        } else {
            try {
                drawCurl(canvas);
            } catch (UnsupportedOperationException e) {
                useFallbackDrawing = true;
                drawAnimation(canvas);
            }
        }
    }
}
