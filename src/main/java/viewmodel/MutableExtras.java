/*
 * Provides a writable CreationExtras that starts from another extras' entries and lets callers put
 * more entries by key.
 */
package viewmodel;

import B1.DefaultConstructorMarker;
import B1.Intrinsics;

public final class MutableExtras extends CreationExtras {
    public MutableExtras() {
        this(null, 1, null);
    }

    public MutableExtras(CreationExtras initialExtras) {
        Intrinsics.f(initialExtras, "initialExtras");
        a().putAll(initialExtras.a());
    }

    public MutableExtras(CreationExtras creationExtras, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of mask selects CreationExtras.Empty.b in place of the given extras; the
        // no-argument constructor passes mask 1 with null.
        this((mask & 1) != 0 ? CreationExtras.Empty.b : creationExtras);
    }

    public final void set(CreationExtras.Key key, Object value) {
        Intrinsics.f(key, "key");
        a().put(key, value);
    }
}
