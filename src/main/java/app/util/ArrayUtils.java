/*
 * Linear membership tests over arrays; a null array contains nothing.
 */
package app.util;

import app.util3.ObjectUtils;

public abstract class ArrayUtils {
    public static boolean containsInt(int[] array, int el) {
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                // Ints compare by value; the first match ends the scan.
                if (array[i] == el) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsObject(Object[] array, Object el) {
        for (int i = 0, len = array != null ? array.length : 0; i < len; ++i) {
            // Elements are compared with ObjectUtils.equal rather than ==.
            if (ObjectUtils.equal(array[i], el)) {
                return i >= 0;
            }
        }
        return false;
    }
}
