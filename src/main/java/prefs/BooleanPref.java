/*
 * Stores a flag as the text "true" or "false". A read returns true only for exactly "true", so any
 * other stored text reads as false.
 */
package prefs;

public final class BooleanPref extends Preference {
    BooleanPref(PrefsProvider provider, String group, String name, boolean default_value) {
        super(provider, group, name, default_value?"true":"false");
    }

    public boolean getValue() {
        return "true".equals(getStoredValue());
    }

    public void setValue(boolean enabled) {
        saveValue(enabled ? "true" : "false");
    }
}
