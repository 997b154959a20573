/*
 * Keeps an int preference inside min..max inclusive, clamping the default at construction, each
 * parsed read and each write.
 */
package prefs;

public final class IntRangePref
        extends Preference {
    public final int min;
    public final int max;
    private String lastRaw;
    private int clamped;

    IntRangePref(PrefsProvider prefs_manager, String group, String name, int min, int max, int default_value) {
        super(prefs_manager, group, name, String.valueOf(clamp(default_value, min, max)));
        this.min = min;
        this.max = max;
    }

    private static int clamp(int value, int min, int max) {
        // With min 1 and max 10, 0 becomes 1, 15 becomes 10 and 7 stays 7; if min is above max,
        // the result is always max.
        return Math.min(max, Math.max(min, value));
    }

    public int getValue() {
        String storedValue = this.getStoredValue();
        if (!storedValue.equals(this.lastRaw)) {
            this.lastRaw = storedValue;
            try {
                // Unparsable text keeps the previous clamped value, which is 0 before any parse
                // succeeds.
                this.clamped = clamp(Integer.parseInt(this.lastRaw), this.min, this.max);
            } catch (NumberFormatException ignored) {
            }
        }
        return this.clamped;
    }

    public void setValue(int value) {
        this.clamped = clamp(value, min, max);
        // Saving the clamped text means out-of-range input is not stored as given, and lastRaw
        // matches what was saved.
        this.saveValue(this.lastRaw = String.valueOf(this.clamped));
    }
}
