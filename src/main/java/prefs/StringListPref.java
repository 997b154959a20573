/*
 * Stores a list as one text joined with the separator and splits the stored text back into a list
 * on read. It splits again only when the text changes.
 */
package prefs;

import java.util.List;

import app.util3.Strings;

public class StringListPref
        extends Preference {
    private final String separator;
    private List value;
    private String lastRaw;

    StringListPref(PrefsProvider prefs_manager, String group, String name, List default_value, String separator) {
        super(prefs_manager, group, name, Strings.join(default_value, separator));
        this.separator = separator;
    }

    public List getValue() {
        String storedValue = this.getStoredValue();
        if (!storedValue.equals(this.lastRaw)) {
            this.lastRaw = storedValue;
            // The same list object is returned across calls until the stored text changes.
            this.value = Strings.split(this.lastRaw, this.separator);
        }
        return this.value;
    }
}
