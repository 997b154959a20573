/*
 * Converts points between content and screen coordinates for a zoom by scale about pivot, followed
 * by a shift by the renderer's left and top offsets. Each axis maps as screen = content * scale -
 * pivot * (scale - 1) + offset. The unmap methods and toContentPoint solve that for content, so a
 * round trip returns the input apart from float error and toScreenPoint's rounding to whole
 * numbers.
 */
package app.render;

import app.pageview.AbstractPageRenderer;

import android.graphics.Point;
import android.graphics.PointF;

public final class ZoomTransform {

    /**
     * Volatile, so a value set on one thread is seen by later mappings on other threads. It must
     * be non-zero, since the inverse maps divide by it.
     */
    public volatile float scale = 1.0F;
    public final PointF pivot = new PointF();

    public Point toScreenPoint(PointF point, AbstractPageRenderer pageRenderer) {
        return new Point(
                Math.round((point.x * scale) - (pivot.x * (scale - 1.0F)) + pageRenderer.getLeftOffset()),
                Math.round((point.y * scale) - (pivot.y * (scale - 1.0F)) + pageRenderer.getTopOffset()));
    }

    public PointF toContentPoint(Point point, AbstractPageRenderer pageRenderer) {
        return new PointF(
                ((point.x + (pivot.x * (scale - 1.0F))) - pageRenderer.getLeftOffset()) / scale,
                ((point.y + (pivot.y * (scale - 1.0F))) - pageRenderer.getTopOffset()) / scale);
    }

    public void copyFrom(ZoomTransform other) {
        scale = other.scale;
        pivot.set(other.pivot);
    }

    /**
     * Example: scale 2, pivot.x 100 and left offset 10 map content 150 to 300 - 100 + 10 = 210,
     * and unmapX(210) gives (210 + 100 - 10) / 2 = 150. The pivot itself, 100, lands on 110 at any
     * scale.
     */
    public float mapX(float contentX, AbstractPageRenderer pageRenderer) {
        return (contentX * scale) - (pivot.x * (scale - 1.0F)) + pageRenderer.getLeftOffset();
    }

    public float unmapX(int screenX, AbstractPageRenderer pageRenderer) {
        return (screenX + (pivot.x * (scale - 1.0F)) - pageRenderer.getLeftOffset()) / scale;
    }

    public float mapY(float contentY, AbstractPageRenderer pageRenderer) {
        return (contentY * scale) - (pivot.y * (scale - 1.0F)) + pageRenderer.getTopOffset();
    }

    public float unmapY(int screenY, AbstractPageRenderer pageRenderer) {
        return (screenY + (pivot.y * (scale - 1.0F)) - pageRenderer.getTopOffset()) / scale;
    }
}
