/*
 * Builds a SynchronizedLazyImpl from a non-null initializer, with mask 2 making it lock on itself.
 */
package app.lazy;

import app.function.Initializer;
import app.internal.Intrinsics;

abstract class LazyKt {
    public static Lazy lazy(Initializer initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl(initializer, null, 2, null);
    }
}
