/*
 * An abstract AbstractList whose size() defers to computeSize and whose remove by index always
 * throws UnsupportedOperationException, so subclasses keep a fixed length.
 */
package app.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class FixedSizeList extends AbstractList implements List {
    protected FixedSizeList() {}

    public abstract Object elementAt(int i);

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    @Override
    public final Object remove(int i) {
        // The size is fixed, so nothing can be removed.
        throw new UnsupportedOperationException();
    }
}
