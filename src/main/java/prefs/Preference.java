/*
 * Base for typed preferences. Each instance names one (group, name) key in its provider's cache,
 * reads that key's text through getStoredValue with its default as fallback, and writes through
 * saveValue. Saving text equal to the default removes the stored entry instead of writing it. Each
 * save then runs this instance's listeners in the order they were added, on the saving thread,
 * even if the storage call failed.
 */
package prefs;

import java.util.LinkedList;
import java.util.List;

import util.MenuEntry;

public abstract class Preference {
    private final PrefsProvider owner;
    private final MenuEntry key;
    private final List listeners = new LinkedList();
    protected String defaultValue;

    protected Preference(PrefsProvider owner, String group, String name, String default_value) {
        this.owner = owner;
        this.key = new MenuEntry(group, name);
        // A null default becomes empty text because saveValue calls equals on it.
        this.defaultValue = (default_value != null) ? default_value : "";
    }

    public final void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    protected final String getStoredValue() {
        return this.owner.getCached(this.key, this.defaultValue);
    }

    protected final void saveValue(String value) {
        if (!this.defaultValue.equals(value)) {
            this.owner.storeValue(this.key, value);
        } else {
            this.owner.removeValue(this.key);
        }

        if (!this.listeners.isEmpty())
            synchronized (this.listeners) {
                for (Object listener : this.listeners)
                    ((Runnable) listener).run();
            }
    }

    public final void resetToDefault() {
        this.saveValue(this.defaultValue);
    }
}
