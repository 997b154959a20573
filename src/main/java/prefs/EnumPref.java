/*
 * Keeps an enum choice as the constant's text and turns stored text back into a constant of the
 * default's enum type. It parses again only when the stored text changes.
 */
package prefs;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EnumPref
        extends Preference {
    private final Class enumClass;
    private String lastValue;
    private Enum value;

    EnumPref(PrefsProvider prefs_manager, String group, String name, Enum default_value) {
        super(prefs_manager, group, name, String.valueOf(default_value));
        // getDeclaringClass still yields the enum type for a constant that has its own body.
        this.enumClass = default_value.getDeclaringClass();
        this.value = default_value;
    }

    public synchronized Enum getValue() {
        String storedValue = this.getStoredValue();
        if (!storedValue.equals(this.lastValue)) {
            this.lastValue = storedValue;
            try {
                // Text that names no constant keeps the last good value, which is the default at
                // first.
                this.value = Enum.valueOf(this.enumClass, this.lastValue);
            } catch (Throwable ignored) {
            }
        }
        return this.value;
    }

    public synchronized void setValue(Enum value) {
        if (value == null)
            return;
        this.value = value;
        // Recording the saved text in lastValue lets the next read skip parsing.
        this.saveValue(this.lastValue = String.valueOf(value));
    }
}
