/*
 * True only when the calling thread's looper is the main looper; threads without a looper get
 * false.
 */
package app.util;

import android.os.Looper;

public abstract class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
