/*
 * Caches preference text per (group, name) key in front of four storage operations that a subclass
 * supplies. A key found missing is cached as the marker "__NULL__", so later reads return the
 * caller's default without going back to storage. Once loadGroup has read a whole group, any
 * uncached key of that group counts as missing with no read at all. Writes and deletes touch the
 * cache only after the storage call returns, and every storage failure is swallowed.
 */
package prefs;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import util.MenuEntry;

abstract class StringCache {

    private final Map<MenuEntry, String> cache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Groups read in full by loadGroup; for these, an uncached key means no stored value.
     */
    private final Set<String> loadedGroups = Collections.synchronizedSet(new HashSet<>());

    final String getCached(MenuEntry entry, String defaultValue) {
        String storedValue = cache.get(entry);
        //key does not exist
        if (storedValue == null) {
            //and group is not loaded
            if (!loadedGroups.contains(entry.group)) {
                try {
                    // A failed read returns the default and caches nothing, so the next call tries
                    // storage again.
                    storedValue = this.readStored((String) entry.group, (String) entry.name);
                } catch (Exception ignored) {
                    return defaultValue;
                }
                //value does not exist
                if (storedValue == null)
                    storedValue = "__NULL__";
            } else {
                storedValue = "__NULL__";
            }
            // Example: for a key that storage lacks, readStored gives null and the marker is
            // cached. This call and later calls then return defaultValue with no further read.
            cache.put(entry, storedValue);
        }
        //__NULL__ = value not found
        if ("__NULL__".equals(storedValue))
            return defaultValue;
        return storedValue;
    }

    public void loadGroup(String group) {
        // Holding the set's lock for the whole load stops a second thread from loading the same
        // group. It also makes a group reset in putCached wait until the load ends.
        synchronized (this.loadedGroups) {
            if (this.loadedGroups.contains(group))
                return;

            Map<String, String> newItems;
            try {
                newItems = this.readGroup(group);
            } catch (Exception ignored) {
                return;
            }

            for (Map.Entry<String, String> newItem : newItems.entrySet())
                this.putCached(group, newItem.getKey(), newItem.getValue());

            // The group counts as complete only once every one of its entries is cached.
            this.loadedGroups.add(group);
        }
    }

    /**
     * A null name means the whole group changed: the group is marked unloaded and all its cached
     * keys are dropped, so later reads go back to storage.
     */
    final void putCached(String group, String name, String value) {
        if (group == null)
            return;
        if (name != null) {
            MenuEntry menuEntry = new MenuEntry(group, name);
            cache.put(menuEntry, (value != null) ? value : "__NULL__");
            return;
        }
        synchronized (this.loadedGroups) {
            this.loadedGroups.remove(group);
        }
        Set<MenuEntry> removeEntries = new HashSet<>();
        // Iterating a synchronized map's key set needs the map's lock. Removals wait until after
        // the loop so the map is not changed mid-iteration.
        synchronized (cache) {
            for (MenuEntry entry : cache.keySet()) {
                if (group.equals(entry.group))
                    removeEntries.add(entry);
            }
        }
        for (MenuEntry entry : removeEntries) {
            cache.remove(entry);
        }
    }

    final void storeValue(MenuEntry key, String value) {
        String oldValue = cache.get(key);
        // An equal cached value skips the write and its broadcast, though the caller's listeners
        // still run.
        if (oldValue == null || !oldValue.equals(value))
            try {
                this.writeValue((String) key.group, (String) key.name, value);
                cache.put(key, value);
            } catch (Exception exception) {
            }
    }

    final void removeValue(MenuEntry key) {
        try {
            this.deleteValue((String) key.group, (String) key.name);
            // Caching the marker makes later reads return the default without touching storage. If
            // the delete throws, the old cached text stays.
            cache.put(key, "__NULL__");
        } catch (Exception exception) {
        }
    }

    /**
     * A null return means no stored value; a thrown exception makes getCached return the default.
     */
    abstract String readStored(String group, String name);

    abstract Map readGroup(String group);

    abstract void writeValue(String group, String name, String value);

    abstract void deleteValue(String group, String name);
}
