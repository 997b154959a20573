/*
 * Every call returns the same shared EmptySet.INSTANCE object.
 */
package app.collect;

import java.util.Set;

abstract class SetsKt extends AbstractSets {
    public static Set emptySet() {
        return EmptySet.INSTANCE;
    }
}
