package org.zenvovel.widget;

import android.graphics.Bitmap;

public abstract class BitmapUtil {
    /** Retries once after a collection when memory runs out; null if it still does. */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            // Asks for a collection so unreachable bitmaps may free memory before the single
            // retry.
            System.gc();
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError ee) {
                // Callers must handle null.
                return null;
            }
        }
    }
}
