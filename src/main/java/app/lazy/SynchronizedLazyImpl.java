/*
 * Computes a value at most once, on the first getValue, using double-checked locking: a volatile
 * read on the fast path, then a recheck under the lock before running the initializer. The
 * UNINITIALIZED sentinel marks the unset state, so a null result is cached like any other.
 */
package app.lazy;

import app.function.Initializer;
import app.internal.DefaultConstructorMarker;
import app.internal.Intrinsics;
import java.io.Serializable;

final class SynchronizedLazyImpl implements Lazy, Serializable {
    private Initializer initializer;
    private volatile Object value;
    private final Object lock;

    public SynchronizedLazyImpl(Initializer initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.UNINITIALIZED;
        // A null lock makes the instance its own monitor.
        this.lock = lock == null ? this : lock;
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.UNINITIALIZED;
    }

    @Override
    public Object getValue() {
        Object result = this.value;
        UninitializedValue uninitializedValue = UninitializedValue.UNINITIALIZED;
        if (result != uninitializedValue) {
            return result;
        }
        synchronized (this.lock) {
            // Re-read under the lock, because another thread may have stored the value between the
            // unlocked check and taking the lock.
            result = this.value;
            if (result == uninitializedValue) {
                Initializer initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                // If invoke throws, value stays the sentinel and the initializer is kept, so the
                // next call tries again.
                result = initializer.invoke();
                this.value = result;
                // Clearing the initializer drops its reference; it is never needed again once
                // value stops being the sentinel.
                this.initializer = null;
            }
        }
        return result;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazyImpl(Initializer initializer, Object lock, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces the lock argument with null, which makes the instance lock on
        // itself.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }
}
