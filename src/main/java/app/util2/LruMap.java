/*
 * Wraps a LinkedHashMap in access order, so each get or put moves its entry to the end, and
 * entrySet iterates from least to most recently used. Null keys and values are rejected with
 * NullPointerException before they reach the map. No size limit or eviction is applied here.
 */
package app.util2;

import java.util.Objects;

import java.util.LinkedHashMap;
import java.util.Set;

public final class LruMap {
    private final LinkedHashMap map;

    public LruMap(int initialCapacity, float loadFactor) {
        // access order, least recently used first
        map = new LinkedHashMap(initialCapacity, loadFactor, true);
    }

    public final Object get(Object key) {
        Objects.requireNonNull(key, "key");
        return map.get(key);
    }

    /**
     * Returns the map's live entry view, so changes made through it reach the map; the null check
     * only guards the view reference.
     */
    public final Set entrySet() {
        Set entrySet = map.entrySet();
        Objects.requireNonNull(entrySet, "map.entries");
        return entrySet;
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Object put(Object key, Object value) {
        Objects.requireNonNull(key, "key");
        Objects.requireNonNull(value, "value");
        return map.put(key, value);
    }

    public final Object remove(Object key) {
        Objects.requireNonNull(key, "key");
        return map.remove(key);
    }
}
