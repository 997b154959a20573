/*
 * Helpers for sorted primitive arrays whose used length can be shorter than the array. The binary
 * searches look only at the first size elements and encode a miss as the complement of the
 * insertion point. The size helpers pick array lengths whose byte count is 12 less than a power of
 * two. The file also holds shared empty arrays and a null-tolerant equality test.
 */
package app.util2;

import java.util.Objects;

public abstract class ContainerHelpersKt {
    public static final int[] EMPTY_INTS = new int[0];

    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // returns the index of value, or the bitwise complement of its insertion point
    public static final int binarySearch(int[] array, int size, int value) {
        Objects.requireNonNull(array, "array");
        int high = size - 1;
        int low = 0;
        // For example, {2,5,9} with size 3 and value 6: mid 1 (5<6) sets low 2; mid 2 (9>6) sets
        // high 1; the result is ~2 = -3, and ~result gives the insertion index back.
        while (low <= high) {
            // The >>> 1 keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * The same search over long values; only indexes below size are read, and they must be sorted
     * ascending.
     */
    public static final int binarySearch(long[] array, int size, long value) {
        Objects.requireNonNull(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Null-tolerant: two nulls are equal, and a null never equals a non-null.
     */
    public static final boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    // smallest size of the form 2^n - 12 that holds need bytes
    public static final int idealByteArraySize(int need) {
        // Starts at 2^4 - 12 = 4. For example, need 20 returns 20 and need 21 returns 52.
        int exponent = 4;
        while (true) {
            // Exponents stop at 31; a need larger than every candidate is returned unchanged.
            if (exponent >= 32) {
                break;
            }
            int size = (1 << exponent) - 12;
            if (need <= size) {
                return size;
            }
            exponent++;
        }
        return need;
    }

    public static final int idealIntArraySize(int need) {
        // Rounds the byte size and converts back: need 5 is 20 bytes, which gives 5 ints; need 6
        // is 24 bytes, which rounds to 52 and gives 13.
        return idealByteArraySize(need * 4) / 4;
    }

    public static final int idealLongArraySize(int need) {
        // The same for 8-byte longs: need 3 is 24 bytes, which rounds to 52 and gives 6.
        return idealByteArraySize(need * 8) / 8;
    }
}
