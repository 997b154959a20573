/*
 * Reads and writes plain text. Setting null does nothing, and setting the default text removes the
 * stored entry.
 */
package prefs;

public final class StringPref extends Preference {
    StringPref(PrefsProvider prefs_manager, String group, String name, String default_value) {
        super(prefs_manager, group, name, default_value);
    }

    public String getValue() {
        return this.getStoredValue();
    }

    public void setValue(String value) {
        if (value == null)
            return;
        this.saveValue(value);
    }
}
