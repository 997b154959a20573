/*
 * Gives one shared holder of sync settings, built lazily from PrefsProvider. Its single setting is
 * stored as "Enabled" in the "Sync" group and is off by default. isSyncEnabled reads that setting
 * afresh on every call rather than caching it.
 */
package sync;

import android.content.Context;

import prefs.BooleanPref;
import prefs.PrefsProvider;

public final class SyncPreferences {
    public static final class Settings {
        private final BooleanPref enabled;

        Settings(PrefsProvider prefs) {
            enabled = prefs.newBoolean("Sync", "Enabled", false);
        }

        public boolean isSyncEnabled() {
            return enabled.getValue();
        }
    }

    private static volatile SyncPreferences instance;

    public final Settings settings;

    private SyncPreferences(PrefsProvider prefs) {
        settings = new Settings(prefs);
    }

    public static SyncPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SyncPreferences(PrefsProvider.getInstance(context));
        }
        return instance;
    }
}
