package app.util2;

import B1.i_2;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Wraps an access-ordered LinkedHashMap. get and put move an entry to the end, so iteration runs
 * from least to most recently used. Nothing is evicted here.
 */
public final class LruMap {
    private final LinkedHashMap map;

    public LruMap(int initialCapacity, float loadFactor) {
        // access order, least recently used first
        map = new LinkedHashMap(initialCapacity, loadFactor, true);
    }

    public final Object get(Object key) {
        i_2.f(key, "key");
        return map.get(key);
    }

    public final Set entrySet() {
        Set entrySet = map.entrySet();
        i_2.e(entrySet, "map.entries");
        return entrySet;
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Object put(Object key, Object value) {
        i_2.f(key, "key");
        i_2.f(value, "value");
        return map.put(key, value);
    }

    public final Object remove(Object key) {
        i_2.f(key, "key");
        return map.remove(key);
    }
}
