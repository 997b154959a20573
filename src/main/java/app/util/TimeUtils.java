/*
 * Converts milliseconds to whole seconds, truncating, e.g. 1999 to 1; -1 passes through unchanged.
 */
package app.util;

public abstract class TimeUtils {
    public static int millisToSeconds(int ms) {
        return (ms == -1) ? -1 : (ms/1000);
    }
}
