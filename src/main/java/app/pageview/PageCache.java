package app.pageview;

import android.graphics.Bitmap;

import android.util.LruCache;

/**
 * Represents the view as a collection of cached page bitmaps.
 */
public class PageCache {

    final PageManager view;
    final int pageCount;
    final BitmapLoader.LoadCallback loader;
    /**
     * Keeps up to 50 page loaders. A miss creates a loader, which starts decoding right away.
     */
    private final LruCache lruCache = new LruCache(50) {
        protected BitmapLoader createEntry(Integer pageIdx) {
            return new BitmapLoader(PageCache.this, pageIdx);
        }

        @Override
        protected Object create(Object arg) {
            return createEntry((Integer) arg);
        }
    };

    PageCache(PageManager view,
              int pageCount,
              BitmapLoader.LoadCallback loader) {
        this.view = view;
        this.pageCount = pageCount;
        this.loader = loader;
    }

    public synchronized void clearCache() {
        lruCache.evictAll();
    }

    /**
     * Synchronized so that creating a loader and evicting one cannot overlap. The result may be a
     * placeholder until decoding finishes.
     */
    public synchronized Bitmap getPage(int pageIndex) {
        return ((BitmapLoader) lruCache.get(pageIndex)).getBitmap();
    }

}
