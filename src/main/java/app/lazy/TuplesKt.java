package app.lazy;

/**
 * Pair factory; to(a, b) gives the same result as new Pair(a, b).
 */
public abstract class TuplesKt {

    /**
     * Creates a pair from the two given values.
     */
    public static Pair to(final Object first, final Object second) {
        return new Pair(first, second);
    }
}
