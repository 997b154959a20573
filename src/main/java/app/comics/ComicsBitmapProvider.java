/*
 * Serves comic archive pages to the reader as bitmaps. initialize must run first: until it opens
 * the archive, the page count is 0 and page loads and dimensions give null. renderPage reads the
 * page size from the image header, then hands drawing to execute; drawing takes the decoded page
 * through acquirePage, scales the source rectangle to the bitmap and draws it into the target.
 * Text, search, highlight and annotation queries return empty results.
 */
package app.comics;

import app.document.BookOpenException;
import app.document.PageSource;
import bitmaps.BitmapAllocator;
import bitmaps.PageSize;
import page.PageInfo;
import app.resources.ErrorResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.zenvovel.book.Book;
import org.zenvovel.filesystem.WritableUriFile;

/**
 * Page source for comic archives. Pages are bitmaps with no text, highlights or annotations.
 */
public class ComicsBitmapProvider extends PageSource {
    private final Context context;
    private final File cacheDir;
    private ComicsArchive archive = null;

    public ComicsBitmapProvider(Context context, File cacheDir) {
        this.context = context.getApplicationContext();
        this.cacheDir = cacheDir;
        // Starts from an empty page cache, since cached files are keyed only by page index and
        // files from another book would otherwise be reused.
        ComicsCache.clearComicsCache(cacheDir);
    }

    @Override
    public boolean matchesPageText(int index, final String s) {
        return false;
    }

    @Override
    public int getPageTextLength(int index) {
        return 0;
    }

    @Override
    public void close() {
        // The null check lets close run more than once; later calls only clear the cache.
        if (archive != null) {
            archive.close();
            archive = null;
        }
        ComicsCache.clearComicsCache(cacheDir);
    }

    @Override
    public PageSource.Page loadPage(int index) {
        try {
            if (archive == null) {
                return null;
            }
            Bitmap bitmap = archive.getPage(index);
            if (bitmap == null) {
                return null;
            }
            return new BitmapPage(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List getPageHighlights(int index) {
        return Collections.emptyList();
    }

    @Override
    public void initialize(final Book book, WritableUriFile file, String password) throws BookOpenException {
        // A null archive means the MIME type was not a comic type or opening failed; both surface
        // as the same open error.
        archive = ComicsArchive.open(context, file, cacheDir);
        if (archive == null) {
            throw new BookOpenException(context.getString(ErrorResources.openErrorMessage));
        }
    }

    @Override
    public int getPageCount() {
        return (archive == null) ? 0 : archive.getPageCount();
    }

    @Override
    public PageSize getPageDimensions(int index) {
        if (archive == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = archive.decodeBounds(index);
            if (options == null) {
                return null;
            }
            return new PageSize(options.outWidth, options.outHeight);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void renderPage(
        final Bitmap targetBitmap,
        final int index,
        final Rect srcRect,
        final Rect dstRect,
        final boolean doAntialiasing
    ) {
        // Only the image header is read here; a null size, as with no archive or an out-of-range
        // index, skips drawing.
        final PageSize size = getPageDimensions(index);
        if (size == null) {
            return;
        }
        execute(() -> drawCachedPage(index, size, srcRect, targetBitmap, dstRect, doAntialiasing));
    }

    @Override
    public List findPageMatches(int index, String pattern) {
        return Collections.emptyList();
    }

    @Override
    public String getTextAt(int index, int startOffset, int endOffset) {
        return "";
    }

    /**
     * Page wrapper handed out by loadPage; recycle only drops the bitmap reference so it can be
     * collected.
     */
    class BitmapPage extends PageSource.Page {
        private Bitmap bitmap;

        BitmapPage(Bitmap b) {
            bitmap = b;
        }

        @Override
        protected void recycle() {
            bitmap = null;
        }
    }

    private void drawCachedPage(
        int index,
        PageSize pageSize,
        Rect srcRect,
        Bitmap targetBitmap,
        Rect dstRect,
        boolean doAntialiasing
    ) {
        final PageSource.Page page = acquirePage(index);
        // Anything other than a BitmapPage is not drawn but is still released below.
        if (page instanceof BitmapPage) {
            final BitmapPage cachedPage = (BitmapPage)page;
            final int bitmapWidth = cachedPage.bitmap.getWidth();
            // the decoded bitmap may be downsampled; scale the source rectangle to match it
            if (bitmapWidth != Math.round(pageSize.width)) {
                // Example: a page 2000 wide decoded at sample size 2 gives a 1000-pixel bitmap, so
                // k is 0.5 and a source left edge of 400 becomes 200. srcRect is changed in place.
                final float k = (float)bitmapWidth / pageSize.width;
                srcRect.top = Math.round(srcRect.top * k);
                srcRect.bottom = Math.round(srcRect.bottom * k);
                srcRect.left = Math.round(srcRect.left * k);
                srcRect.right = Math.round(srcRect.right * k);
            }

            final Canvas canvas = new Canvas(targetBitmap);
            final Paint pnt = BitmapAllocator.getPaint(context, doAntialiasing);
            canvas.drawBitmap(cachedPage.bitmap, srcRect, dstRect, pnt);
        }
        // Release pairs with acquirePage and runs whether or not anything was drawn.
        releasePage(index, page);
    }

    @Override
    public PageInfo getPageInfo() {
        return null;
    }

    @Override
    public List getPageAnnotations(int index) {
        return Collections.emptyList();
    }
}
