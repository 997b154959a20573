/*
 * Static map helpers: a capacity estimate for holding a given entry count under a 0.75 load
 * factor, and two builders of one-entry maps from Collections.singletonMap.
 */
package app.collect;

import app.internal.Intrinsics;
import app.lazy.Pair;
import java.util.Collections;
import java.util.Map;

abstract class MapsKt extends AbstractMaps {
    /**
     * Negative counts come back unchanged, counts below 3 get one extra slot, and larger counts
     * are divided by 0.75 and incremented. For example, 6 gives 9 and 10 gives 14 after
     * truncation. From 2^30 upward the result is capped at Integer.MAX_VALUE.
     */
    public static int nextCapacity(int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        if (i < 1073741824) {
            return (int) ((i / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static final Map pairToMap(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.component1(), pair.component2());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final Map firstEntryMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Takes whatever entry the map's iterator yields first, so an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().…ingletonMap(key, value) }");
        return singletonMap;
    }
}
