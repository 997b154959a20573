package app.pageview;

import android.graphics.Bitmap;

import bitmaps.BitmapAllocator;
import bitmaps.PageSize;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapLoader {
    /**
     * Each loader has its own single-thread executor; it is shut down once its one task is queued,
     * so its thread ends when the page is decoded.
     */
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    private final LinkedList tasks = new LinkedList();
    private final PageCache owner;
    private final int pageIndex;
    private volatile Bitmap bitmap = null;

    public BitmapLoader(PageCache parent,
                        int pageIndex) {
        this.owner = parent;
        this.pageIndex = pageIndex;

        synchronized (tasks) {
            tasks.add((Runnable) this::decodeAndPublish);
        }

        loadExecutor.execute(this::runNextTask);
        loadExecutor.shutdown();
    }

    private Bitmap createBitmap(boolean quality) {
        int width = computeWidth(quality);
        // The bitmap height is the cache's height and the width comes from the aspect ratio. A
        // non-positive size falls back to 1x1.
        int height = owner.height;
        if (width <= 0 || height <= 0) {
            width = 1;
            height = 1;
        }
        return BitmapAllocator.create(width, height,
                (owner.document.isScrollAllowed()));
    }

    private int computeWidth(boolean quality) {
        final PageSize sz = quality
                ? owner.document.getPageMetrics(pageIndex)
                : owner.document.getCachedMetrics(pageIndex);
        // With no metrics the ratio is 5:7, computed in integer math. Example: a height of 70
        // gives a width of 50.
        return sz != null
                ? Math.round(owner.height * sz.width / sz.height)
                : (int) (owner.height * 5 / 7);
    }

    private void decodeAndPublish() {
        Bitmap bmp = createBitmap(true);
        try {
            owner.document.drawPage(bmp, pageIndex, null, null);
            // Replaces any placeholder that getBitmap installed, then notifies the callback. On
            // failure the placeholder stays.
            synchronized (this) {
                bitmap = bmp;
            }
            owner.callback.onLoaded();
        } catch (final Exception err) {
            err.printStackTrace();
        }
    }

    private void runNextTask() {
        Runnable task;
        synchronized (tasks) {
            task = (Runnable) tasks.pollLast();
        }
        task.run();
    }

    /**
     * Until decoding finishes this returns a blank bitmap sized from the cached metrics. The check
     * inside the lock makes sure concurrent callers share one placeholder and never overwrite a
     * decoded result.
     */
    public Bitmap getBitmap() {
        Bitmap bmp = bitmap;
        if (bmp == null) {
            bmp = createBitmap(false);
            synchronized (this) {
                if (bitmap == null) {
                    bitmap = bmp;
                } else {
                    bmp = bitmap;
                }
            }
        }
        return bmp;
    }

    public interface LoadCallback {
        void onLoaded();
    }

}
