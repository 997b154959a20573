/*
 * Reads an int preference, parsing the stored text only when it differs from the last text seen.
 */
package prefs;

public final class IntPref extends Preference {
    private String lastRaw;
    private int value;

    IntPref(PrefsProvider prefs_manager, String group, String name, int default_value) {
        super(prefs_manager, group, name, String.valueOf(default_value));
    }

    public int getValue() {
        String storedValue = this.getStoredValue();
        if (!storedValue.equals(this.lastRaw)) {
            this.lastRaw = storedValue;
            try {
                // Unparsable text keeps the previous number, which is 0 if no parse has succeeded
                // yet.
                this.value = Integer.parseInt(this.lastRaw);
            } catch (NumberFormatException ignored) {
            }
        }
        return this.value;
    }
}
