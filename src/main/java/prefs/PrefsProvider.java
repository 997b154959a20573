/*
 * Backs the preference cache with a content provider. Single reads, group loads, inserts and
 * deletes go through the ContentResolver to the base URI plus "get", "values", "set" or "delete",
 * and each insert or delete is followed by a broadcast carrying group, name and value. The
 * provider built without an authority, which is the one getInstance returns, also receives that
 * broadcast and writes the carried value into its own cache. A change broadcast by another
 * provider instance therefore reaches this cache too.
 */
package prefs;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import compat.ReceiverCompat;
import config.BroadcastAction;
import config.ReaderConfig;

public final class PrefsProvider extends StringCache {
    /**
     * Set once under instanceLock; volatile so the double-checked read outside the lock sees a
     * fully built object.
     */
    private static volatile PrefsProvider instance;
    private static final Object instanceLock = new Object();
    private final Context context;
    private final String baseUri;
    /**
     * With a name, caches that key's value, and a null value marks the key absent; with no name,
     * forgets the whole group. A null group or any exception is ignored.
     */
    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                PrefsProvider.this.putCached(intent.getStringExtra("group"), intent.getStringExtra("name"), intent.getStringExtra("value"));
            } catch (Exception ignored) {
            }
        }
    };

    PrefsProvider(Context context, String authority) {
        this.context = context;
        if (authority != null) {
            this.baseUri = "content://" + authority + "/";
        } else {
            this.baseUri = "content://" + ReaderConfig.get(context).authorityPrefix() + ".config/";
            ReceiverCompat.registerReceiver(context, this.changeReceiver, new IntentFilter(BroadcastAction.CONFIG_OPTION_CHANGE.actionFor(context)), Context.RECEIVER_EXPORTED);
        }
    }

    public static PrefsProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                // Uses the application context so the singleton holds no activity. The context
                // from the first call is the one kept; later arguments are ignored once the
                // instance exists.
                if (instance == null) instance = new PrefsProvider(context.getApplicationContext(), null);
            }
        }
        return instance;
    }

    private void broadcastChange(String group, String name, String value) {
        // deleteValue sends a null value here, which the receiver caches as absent.
        this.context.sendBroadcast(new Intent(BroadcastAction.CONFIG_OPTION_CHANGE.actionFor(this.context)).putExtra("group", group).putExtra("name", name).putExtra("value", value));
    }

    private Uri buildUri(String path) {
        return Uri.parse(this.baseUri + path);
    }

    @Override
    String readStored(String group, String name) {
        // Group and name travel as selection arguments; the value is column 0 of the first row, or
        // null when there is no row. If query returns null, the call throws and getCached falls
        // back to the default.
        try (Cursor cursor = this.context.getContentResolver().query(buildUri("get"), new String[0], null, new String[]{group, name}, null)) {
            if (cursor.moveToNext())
                return cursor.getString(0);
        }
        return null;
    }

    @Override
    Map readGroup(String group) {
        // Column 0 holds the name and column 1 the value, and rows with a null name are dropped. A
        // thrown exception leaves loadGroup with the group unloaded.
        try (Cursor cursor = this.context.getContentResolver().query(buildUri("values"), new String[0], null, new String[]{group}, null)) {
            Map<String, String> map = new HashMap<>();
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                if (key != null)
                    map.put(key, cursor.getString(1));
            }
            return map;
        }
    }

    @Override
    void writeValue(String group, String name, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("groupName", group);
        contentValues.put("name", name);
        contentValues.put("value", value);
        this.context.getContentResolver().insert(buildUri("set"), contentValues);
        // Runs only if insert returned normally; an exception skips both the broadcast and
        // storeValue's cache update.
        this.broadcastChange(group, name, value);
    }

    @Override
    void deleteValue(String group, String name) {
        this.context.getContentResolver().delete(buildUri("delete"), null, new String[]{group, name});
        this.broadcastChange(group, name, null);
    }

    /**
     * Each new* call returns a fresh object. Two objects for one key share this cache but keep
     * separate listener lists, so a save runs only the saving object's listeners.
     */
    public BooleanPref newBoolean(String group, String name, boolean default_value) {
        return new BooleanPref(this, group, name, default_value);
    }

    public EnumPref newEnum(String group, String name, Enum default_value) {
        return new EnumPref(this, group, name, default_value);
    }

    public IntPref newInt(String group, String name, int default_value) {
        return new IntPref(this, group, name, default_value);
    }

    public IntRangePref newIntRange(String group, String name, int min, int max, int default_value) {
        return new IntRangePref(this, group, name, min, max, default_value);
    }

    public LongPref newLong(String group, String name, long default_value) {
        return new LongPref(this, group, name, default_value);
    }

    public StringListPref newStringList(String group, String name, List default_value, String separator) {
        return new StringListPref(this, group, name, default_value, separator);
    }

    public StringPref newString(String group, String name, String default_value) {
        return new StringPref(this, group, name, default_value);
    }
}
