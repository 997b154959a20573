/*
 * Binds each hook of AbstractPageRenderer to the PageManager using this page's index. The page
 * number equals the index, so bookmark filtering covers just that index. drawContent ignores its
 * scale and zoom arguments and draws the document's page rectangle into the given bounds.
 * getViewWidth returns the base class's viewWidth field, which is already set when the base
 * constructor computes the scale.
 */
package app.pageview;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public final class SimplePageRenderer extends AbstractPageRenderer {

    public SimplePageRenderer(PageManager document, int pageIndex) {
        super(document, pageIndex);
    }

    @Override
    protected List loadPageData() {
        return document.getPageElements(pageIndex);
    }

    @Override
    protected List loadPageRegions() {
        return document.getPageHighlights(pageIndex);
    }

    @Override
    public boolean containsText(String pattern) {
        return document.hasPageText(pageIndex, pattern);
    }

    @Override
    protected List findTextRects(String pattern) {
        return document.findPageText(pageIndex, pattern);
    }

    @Override
    protected void drawContent(Bitmap bitmap, Rect bounds, float scale, float zoom) {
        document.drawPage(bitmap, pageIndex, document.getPageRect(pageIndex), bounds);
    }

    @Override
    public int getPageNumber() {
        return pageIndex;
    }

    @Override
    protected int getViewWidth() {
        return viewWidth;
    }

    @Override
    public float getPageWidthUnits() {
        return document.getScaledWidth(pageIndex);
    }

    @Override
    public float getPageHeightUnits() {
        return document.getScaledHeight(pageIndex);
    }
}
