/*
 * Keeps page-sized RGB_565 bitmaps in an LRU cache keyed by strings the page content supplies.
 * Bitmaps evicted from the cache go to a reuse queue instead of being freed whenever there is
 * room. getPageBitmap returns the cached bitmap for the content's key, or else takes a queued or
 * newly created bitmap and stores it under the key the content chooses for it. Until resize sets a
 * positive size, no bitmap is handed out. A size change drops every cached and queued bitmap.
 */
package org.zenvovel.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import android.util.LruCache;

public final class BitmapCache {
    public interface PageContent {
        void draw(Canvas canvas);
        String getKey();
        String getKeyForBitmap(Bitmap bitmap);
    }

    private final Queue recycledBitmaps = new LinkedList<>();
    private final int capacity;
    private final LruCache bitmapCache;
    private int pageWidth;
    private int pageHeight;

    public BitmapCache(int capacity) {
        // The LRU holds capacity entries, while recycle compares against capacity + 1. Cache and
        // queue together therefore keep at most one extra bitmap; for example, capacity 3 allows 4
        // bitmaps in all.
        this.capacity = capacity + 1;
        bitmapCache = new LruCache(capacity) {

            @Override
            protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
                // LruCache calls this whenever an entry leaves the cache: on eviction, on
                // replacement by put, or through evictAll. The old bitmap is then queued or freed
                // by recycle.
                recycleEvicted(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
            }

            protected void recycleEvicted(
                boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                recycle(oldValue);
            }
        };
    }

    // Keeps the bitmap for reuse unless the cache and the reuse queue are already full
    private void recycle(Bitmap bitmap) {
        // Counts cached entries plus queued bitmaps; once they reach the limit, the bitmap is
        // freed instead of being kept for reuse.
        if (bitmapCache.size() + recycledBitmaps.size() >= capacity) {
            bitmap.recycle();
        } else {
            synchronized (recycledBitmaps) {
                recycledBitmaps.add(bitmap);
            }
        }
    }

    public boolean drawPage(PageContent content, Canvas canvas, int x, int y, Paint paint) {
        final Bitmap bitmap = getPageBitmap(content);
        if (bitmap == null) {
            return false;
        }
        // Draws the cached bitmap and then the live content over it, shifted to (x, y). The
        // save/restore pair keeps that translation from affecting later drawing on the canvas.
        canvas.drawBitmap(bitmap, x, y, paint);
        canvas.save();
        canvas.translate(x, y);
        content.draw(canvas);
        canvas.restore();
        return true;
    }

    public synchronized Bitmap getPageBitmap(PageContent content) {
        // There is no page size until resize is called with positive values, so nothing can be
        // created yet.
        if (pageWidth <= 0 || pageHeight <= 0) {
            return null;
        }
        final String key = content.getKey();
        // A null key skips the lookup, so such content never gets a cached bitmap back and always
        // goes through the reuse or create path.
        if (key != null) {
            final Bitmap bitmap = (Bitmap) bitmapCache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap;
        synchronized (recycledBitmaps) {
            bitmap = (Bitmap) recycledBitmaps.poll();
        }
        if (bitmap == null) {
            // On out-of-memory, it asks for garbage collection and tries once more; a second
            // failure makes the method return null.
            try {
                bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.gc();
                try {
                    bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError ee) {
                    return null;
                }
            }
        }
        // The content picks the cache key only after seeing the bitmap. A null key sends the
        // bitmap back through recycle and returns null to the caller.
        final String bitmapKey = content.getKeyForBitmap(bitmap);
        if (bitmapKey != null) {
            bitmapCache.put(bitmapKey, bitmap);
        } else {
            recycle(bitmap);
            return null;
        }
        return bitmap;
    }

    public void clear() {
        bitmapCache.evictAll();
    }

    public synchronized void resize(int w, int h) {
        // Cached bitmaps have the old size. Clearing them runs entryRemoved, which may queue some
        // of them. The queue is then copied and emptied under its lock, and every bitmap from it
        // is freed outside the lock.
        if (pageWidth != w || pageHeight != h) {
            pageWidth = w;
            pageHeight = h;
            clear();
            ArrayList<Bitmap> listCopy;
            synchronized (recycledBitmaps) {
                listCopy = new ArrayList<>(recycledBitmaps);
                recycledBitmaps.clear();
            }
            for (Bitmap b : listCopy) {
                b.recycle();
            }
            listCopy.clear();
            System.gc();
            System.gc();
            System.gc();
        }
    }
}
