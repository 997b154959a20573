package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's density. */
public final class DisplayInfo {
    private final DisplayMetrics metrics;

    private DisplayInfo(Context context) {
        // The metrics are read once, when the object is made; get() makes a new one per call.
        metrics = context.getResources().getDisplayMetrics();
    }

    public static DisplayInfo get(Context context) {
        return new DisplayInfo(context);
    }

    public int getDpi() {
        return metrics.densityDpi;
    }

    /** A finger's move that counts as a scroll, in pixels: a fifth of an inch. */
    public int scrollUnit() {
        // Integer division truncates: 320 dpi gives 64 pixels, 162 dpi gives 32.
        return metrics.densityDpi / 5;
    }
}
