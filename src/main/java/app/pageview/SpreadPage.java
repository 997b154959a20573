/*
 * Renders a two-page spread: page pageIndex on the left and pageIndex + 1 on the right, each with
 * its own crop, with the shorter page centered vertically against the taller one. Text elements,
 * highlights and search rectangles of both pages are merged into one list. The right page's
 * entries are shifted right so they end flush with the usable width, and moved down by the
 * centering amount. When pageIndex is the book's last page, the content, text and size methods
 * handle that page alone. Sizes and geometry come from the PageManager, and drawing goes through
 * its drawPage.
 */
package app.pageview;

import options.ReaderOptions;
import app.text.TextRegion;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class SpreadPage extends AbstractPageRenderer {
    public SpreadPage(PageManager document, int pageIndex) {
        super(document, pageIndex);
    }

    /**
     * The gap setting is read from the reader options on every call.
     */
    private int getGap() {
        return ReaderOptions.get(
                document.view.getContext()
        ).pageGap.getValue();
    }

    @Override
    protected List loadPageData() {
        final List elements = document.getPageElements(pageIndex);

        if (document.getPageCount() - 1 == pageIndex) {
            return elements;
        }

        // Half the height difference of the two cropped pages decides which page moves down. With
        // heights 760 and 800, centering is 20, so the left page moves down 20 and the right stays
        // put; with 800 and 760 the right page moves down 20 instead.
        float centering = (document.getScaledHeight(pageIndex + 1) - document.getScaledHeight(pageIndex)) / 2f;
        float topOffset = Math.max(0, centering);
        float bottomOffset = Math.max(0, -centering);
        float left = this.getLeftOffset();
        float right = this.getRightOffset();
        final float secondPageScaledWidth = document.getScaledWidth(pageIndex + 1);
        final List secondPageElements = document.getPageElements(pageIndex + 1);
        final List dataList = new ArrayList<>(elements.size() + secondPageElements.size());
        for (TextRegion region : (List<TextRegion>) elements) {
            dataList.add(region.translate(0, topOffset, 0));
        }

        // As with the regions, the second page ends flush with the right edge of the usable width.
        final float secondPageOffset = (viewWidth - left - right) / scale - secondPageScaledWidth;
        for (TextRegion region : (List<TextRegion>) secondPageElements) {
            // The right page's regions receive elements.size(), the number of left-page entries
            // placed before them in the merged list.
            dataList.add(region.translate(secondPageOffset, bottomOffset, elements.size()));
        }
        return dataList;
    }

    @Override
    protected List loadPageRegions() {
        final List elements = document.getPageHighlights(pageIndex);

        if (document.getPageCount() - 1 == pageIndex) {
            return elements;
        }

        final float centering = (document.getScaledHeight(pageIndex + 1) - document.getScaledHeight(pageIndex)) / 2f;
        float topOffset = Math.max(0, centering);
        float bottomOffset = Math.max(0, -centering);
        final float leftMargin = this.getLeftOffset() + this.getRightOffset();
        final float secondPageScaledWidth = document.getScaledWidth(pageIndex + 1);
        // Same offset as in loadPageData, computed from the sum of both side offsets.
        final float secondPageOffset = (viewWidth - leftMargin) / scale - secondPageScaledWidth;
        final List secondPageElements = document.getPageHighlights(pageIndex + 1);
        final List dataList = new ArrayList<>(elements.size() + secondPageElements.size());

        for (TextRegion region : (List<TextRegion>) elements) {
            dataList.add(region.translate(0, topOffset, 0));
        }

        for (TextRegion region : (List<TextRegion>) secondPageElements) {
            dataList.add(region.translate(secondPageOffset, bottomOffset, elements.size()));
        }
        return dataList;
    }
    @Override
    public boolean containsText(String word) {
        if (document.hasPageText(pageIndex, word)) {
            return true;
        }

        if (document.getPageCount() - 1 == pageIndex) {
            return false;
        }

        return document.hasPageText(pageIndex + 1, word);
    }

    @Override
    protected List findTextRects(String word) {
        final List words = document.findPageText(pageIndex, word);

        if (document.getPageCount() - 1 == pageIndex) {
            return words;
        }

        final float centering = (document.getScaledHeight(pageIndex + 1) - document.getScaledHeight(pageIndex)) / 2f;
        float topOffset = Math.max(0, centering);
        float bottomOffset = Math.max(0, -centering);
        final float leftMargin = getLeftOffset() + getRightOffset();
        final float secondPageWidth = document.getScaledWidth(pageIndex + 1);
        final float secondPageOffset = (viewWidth - leftMargin) / scale - secondPageWidth;
        final List secondPageWords = document.findPageText(pageIndex + 1, word);
        final List dataList = new ArrayList<>(words.size() + secondPageWords.size());
        // Each match is a list of rectangles, and they are moved in place, so the lists returned
        // by findPageText change too.
        for (Object rects : words) {
            for (RectF rect : (List<RectF>) rects) {
                rect.offset(0, topOffset);
            }
        }

        dataList.addAll(words);

        for (Object rects : secondPageWords) {
            for (RectF rect : (List<RectF>) rects) {
                rect.offset(secondPageOffset, bottomOffset);
            }
        }

        dataList.addAll(secondPageWords);
        return dataList;
    }
    @Override
    protected void drawContent(Bitmap bitmap, Rect rect, float scale, float zoom) {

        final int gap = Math.round(getGap() * zoom);
        // On the last page only that page is drawn, into the whole rect.
        if (document.getPageCount() - 1 == pageIndex) {
            document.drawPage(
                    bitmap,
                    pageIndex,
                    document.getPageRect(pageIndex),
                    rect
            );
            return;
        }
        // Pixel sizes of both pages at the current scale and zoom; the left page is anchored to
        // rect.left and the right page to rect.right.
        int cw = Math.round(document.getScaledWidth(pageIndex) * scale * zoom);
        int nw = Math.round(document.getScaledWidth(pageIndex + 1) * scale * zoom);
        int ch = Math.round(document.getScaledHeight(pageIndex) * scale * zoom);
        int nh = Math.round(document.getScaledHeight(pageIndex + 1) * scale * zoom);
        // vertically center the shorter page against the taller one
        int centering = (nh - ch) / 2;
        // Integer centering: with heights of 900 and 1000 pixels, the left page starts 50 lower
        // and the right page starts at rect.top.
        int yoffset = centering > 0 ? centering : 0;
        document.drawPage(bitmap, pageIndex, document.getPageRect(pageIndex),
                new Rect(rect.left, rect.top + yoffset, rect.left + cw, rect.top + ch + yoffset));
        yoffset = centering < 0 ? -centering : 0;
        document.drawPage(bitmap, pageIndex + 1, document.getPageRect(pageIndex + 1),
                new Rect(rect.right - nw, rect.top + yoffset, rect.right, rect.top + nh + yoffset));
    }

    @Override
    public int getPageNumber() {
        // Reports the rightmost page shown, which is pageIndex itself on the last page.
        return (document.getPageCount() - 1 == pageIndex) ? pageIndex : pageIndex + 1;
    }

    @Override
    public int getPageWidth() {
        // The gap is added to the page width and taken from the view width.
        return super.getPageWidth() + getGap();
    }

    @Override
    protected int getViewWidth() {
        return viewWidth - getGap();
    }

    @Override
    public float getPageHeightUnits() {
        // Height is that of the taller page and width is the sum of both, in cropped page units
        // without the gap.
        return document.getPageCount() - 1 == pageIndex
                ? document.getScaledHeight(pageIndex)
                : Math.max(document.getScaledHeight(pageIndex), document.getScaledHeight(pageIndex + 1));
    }

    @Override
    public float getPageWidthUnits() {
        return document.getPageCount() - 1 == pageIndex
                ? document.getScaledWidth(pageIndex)
                : document.getScaledWidth(pageIndex) + document.getScaledWidth(pageIndex + 1);
    }
}
