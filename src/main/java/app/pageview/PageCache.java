/*
 * Keeps page thumbnails of one height in an Android LruCache of 50 entries keyed by page index. A
 * miss creates a BitmapLoader, which starts decoding at once, and getPage returns its bitmap,
 * which is a blank placeholder until decoding completes and the callback fires.
 */
package app.pageview;

import android.graphics.Bitmap;

import android.util.LruCache;

/**
 * Page bitmaps of one height (the thumbnails), cached and decoded on demand.
 */
public class PageCache {

    final PageManager document;
    final int height;
    final BitmapLoader.LoadCallback callback;
    private final LruCache lruCache = new LruCache(50) {
        protected BitmapLoader createEntry(Integer pageIdx) {
            return new BitmapLoader(PageCache.this, pageIdx);
        }

        @Override
        protected Object create(Object arg) {
            return createEntry((Integer) arg);
        }
    };

    PageCache(PageManager document,
              int height,
              BitmapLoader.LoadCallback callback) {
        this.document = document;
        this.height = height;
        this.callback = callback;
    }

    public synchronized void clearCache() {
        lruCache.evictAll();
    }

    public synchronized Bitmap getPage(int pageIndex) {
        // Both methods are synchronized, so a miss creates only one loader per page.
        return ((BitmapLoader) lruCache.get(pageIndex)).getBitmap();
    }

}
