package prefs;

import app.util3.ColorUtil;

/**
 * Starts at -1, which is returned for text that is not a number or for values rejected by
 * ColorUtil.isValidColor.
 */
public final class LongPref extends Preference {
    private long value = -1L;
    private String lastRaw;

    LongPref(PrefsProvider prefs_manager, String group, String name, long default_value) {
        super(prefs_manager, group, name, String.valueOf(default_value));
    }

    public long getValue() {
        String storedValue = this.getStoredValue();
        if (!storedValue.equals(this.lastRaw)) {
            this.lastRaw = storedValue;
            try {
                this.value = Long.parseLong(this.lastRaw);
                // Accepted values get their top byte, bits 24 to 31, forced to 0xFF.
                this.value = ColorUtil.isValidColor(this.value) ? this.value | 0xFF000000L : -1L;
            } catch (NumberFormatException ignored) {
                this.value = -1L;
            }
        }
        return this.value;
    }
}
