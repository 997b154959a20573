/*
 * Paints soft shadows by filling shapes with gradient shaders that fade between darkColor,
 * midColor and a fully transparent lightColor. drawCorner fills a pie-shaped arc with a radial
 * gradient, and drawEdge fills a rectangle with a vertical linear gradient. Both apply the
 * caller's matrix inside a save and restore pair, so the canvas state is unchanged afterwards. The
 * color and stop arrays are static and rewritten on every call, so all instances share them.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

// Draws gradient shadows for rounded corners and straight edges.
public class ShadowRenderer {
    private final Path arcPath = new Path();

    private final Paint clipPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;

    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = {0.0f, 0.5f, 1.0f};
    private static final int[] radialColors = new int[4];
    /**
     * Stops 1 and 2 are overwritten per corner so the color ramp covers only the outer shadowWidth
     * of the radius.
     */
    private static final float[] radialStops = {0.0f, 0.0f, 0.5f, 1.0f};
    private int darkColor, midColor, lightColor;

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public void setShadowColor(int shadowColor) {
        // Alpha 68 of 255 for the darkest band, 20 for the middle and 0 for the faded end; only
        // the RGB of shadowColor is kept.
        darkColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        midColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        lightColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(darkColor);
    }

    public ShadowRenderer(int shadowColor) {

        setShadowColor(shadowColor);

        clipPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);

    }

    public void drawCorner(
            Canvas canvas,
            Matrix matrix,
            RectF rect,
            int shadowWidth,
            float startAngle,
            float sweepAngle) {

        // A negative sweep selects inside mode: colors darken toward the rim and the rect is used
        // as passed, with no clipping.
        boolean drawInsideShadowMode = sweepAngle < 0;

        Path arcs = arcPath;
        if (drawInsideShadowMode) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = lightColor;
            radialColors[2] = midColor;
            radialColors[3] = darkColor;

        } else {
            // Records the pie slice of the unenlarged rect so it can be clipped out, then grows
            // rect by shadowWidth on every side.
            arcs.rewind();
            arcs.moveTo(rect.centerX(), rect.centerY());
            arcs.arcTo(rect, startAngle, sweepAngle);
            arcs.close();

            float inset = -shadowWidth;
            rect.inset(inset, inset);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = midColor;
            radialColors[3] = lightColor;
        }

        float radius = rect.width() / 2.0f;
        if (radius <= 0f) {
            // This is possible if passed a non positive rectangle. Protect ourselves from crashing.
            return;
        }

        // With radius 20 and shadowWidth 5 the stops become 0.75 and 0.875, so the ramp fills the
        // outer quarter of the radius.
        float fraction = 1.0f - (shadowWidth / radius);
        radialStops[1] = fraction;
        radialStops[2] = fraction + ((1.0f - fraction) / 2.0f);

        RadialGradient gradient = new RadialGradient(
                rect.centerX(),
                rect.centerY(),
                radius,
                radialColors,
                radialStops,
                Shader.TileMode.CLAMP);


        Paint paint = cornerPaint;
        paint.setShader(gradient);

        canvas.save();

        canvas.concat(matrix);
        canvas.scale(1, rect.height() / rect.width());

        if (!drawInsideShadowMode) {
            // Excludes the original slice, so only the ring outside it is shaded.
            canvas.clipPath(arcs, Region.Op.DIFFERENCE);
            canvas.drawPath(arcs, clipPaint);
        }

        canvas.drawArc(rect, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }


    public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int shadowWidth) {


        // Net effect: the top moves up by shadowWidth while the bottom returns to where it was.
        rect.bottom += shadowWidth;
        rect.offset(0, -shadowWidth);
        linearColors[0] = lightColor;
        linearColors[1] = midColor;
        linearColors[2] = darkColor;

        // The gradient runs from transparent at the top to darkColor at the rect's bottom.
        Shader gradient = new LinearGradient(
                rect.left, rect.top, rect.left, rect.bottom, linearColors, linearStops,
                Shader.TileMode.CLAMP);

        Paint paint = edgePaint;
        paint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);

        canvas.drawRect(rect, paint);
        canvas.restore();
    }

}
