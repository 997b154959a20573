/*
 * An abstract List base on AbstractCollectionBase, with a shared IndexChecks companion whose
 * checks throw IndexOutOfBoundsException naming the index and size.
 */
package app.collect;

import app.internal.DefaultConstructorMarker;
import java.util.List;

public abstract class AbstractImmutableList extends AbstractCollectionBase implements List {
    public static final IndexChecks companion = new IndexChecks(null);

    public static final class IndexChecks {
        public IndexChecks(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Accepts 0 through size inclusive, so with size 3 index 3 passes as an end position,
         * while -1 and 4 throw.
         */
        public final void checkPositionIndex(int index, int size) {
            if (index < 0 || index > size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }

        private IndexChecks() {
        }

        /**
         * Stricter than checkPositionIndex: with size 3, index 3 throws, and with size 0 every
         * index throws.
         */
        public final void checkElementIndex(int index, int size) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
            }
        }
    }
}
