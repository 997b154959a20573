/*
 * Tests PrefsProvider against the host's settings store, a ConfigProvider subclass that counts the
 * queries it answers. setUp resets the PrefsProvider singleton and installs the store through Host
 * before calling getInstance, so each test gets a fresh instance. stored reads the store directly.
 * hostChanges plays a host-side edit: a write plus the CONFIG_OPTION_CHANGE broadcast, delivered
 * by idling the main looper. The tests cover write-through, default deletion, cache refresh, group
 * preloading and typed-value rules.
 */
package prefs;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import config.BroadcastAction;
import host.ConfigProvider;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
	/** The host's settings store, counting the queries it answers. */
	public static class CountingConfig extends ConfigProvider {
		int queries;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			++queries;
			return super.query(uri, projection, selection, args, sortOrder);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private CountingConfig host;
	private PrefsProvider prefs;

	@Before
	public void setUp() throws Exception {
		Host.reset(PrefsProvider.class);
		host = Host.config(CountingConfig.class);
		prefs = PrefsProvider.getInstance(context);
	}

	private String stored(String group, String name) {
		// This query also goes through the counting store and raises its count.
		try (Cursor cursor = host.query(Uri.parse("content://x/get"), null, null, new String[] { group, name }, null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	private void hostChanges(String group, String name, String value) {
		// A null name skips the write and broadcasts a change for the whole group.
		if (name != null) {
			host.insert(Uri.parse("content://x/set"), contentValues(group, name, value));
		}
		context.sendBroadcast(new Intent(BroadcastAction.CONFIG_OPTION_CHANGE.actionFor(context)).putExtra("group", group)
				.putExtra("name", name).putExtra("value", value));
		// Idling the main looper delivers the broadcast before the test reads.
		ShadowLooper.idleMainLooper();
	}

	private static android.content.ContentValues contentValues(String group, String name, String value) {
		final android.content.ContentValues values = new android.content.ContentValues();
		values.put("groupName", group);
		values.put("name", name);
		values.put("value", value);
		return values;
	}

	@Test
	public void readsDefaultThenWhatWasWritten() throws Exception {
		final StringPref pref = prefs.newString("Options", "Name", "none");
		assertEquals("none", pref.getValue());
		pref.setValue("comic");
		assertEquals("comic", stored("Options", "Name"));
		// After a reset the value comes from the host, which shows that setValue wrote through.
		Host.reset(PrefsProvider.class);
		prefs = PrefsProvider.getInstance(context);
		assertEquals("comic", prefs.newString("Options", "Name", "none").getValue());
		final BooleanPref flag = prefs.newBoolean("Options", "Flag", false);
		flag.setValue(true);
		assertTrue(prefs.newBoolean("Options", "Flag", false).getValue());
	}

	@Test
	public void theDefaultValueIsDeletedFromTheHost() {
		final IntRangePref pref = prefs.newIntRange("Options", "Count", 0, 9, 3);
		pref.setValue(5);
		assertEquals("5", stored("Options", "Count"));
		pref.setValue(3);
		// Setting the default, 3, removes the entry from the host instead of storing "3", and
		// reads still give 3.
		assertNull(stored("Options", "Count"));
		assertEquals(3, pref.getValue());
	}

	@Test
	public void hostBroadcastsUpdateTheCache() {
		prefs.loadGroup("Style");
		final StringPref pref = prefs.newString("Style", "Font", "serif");
		assertEquals("serif", pref.getValue());
		hostChanges("Style", "Font", "sans");
		assertEquals("sans", pref.getValue());

		// a change without a name: the group is read from the host again
		host.insert(Uri.parse("content://x/set"), contentValues("Style", "Font", "mono"));
		hostChanges("Style", null, null);
		assertEquals("mono", pref.getValue());
	}

	@Test
	public void preloadingAGroupTakesOneQuery() {
		host.insert(Uri.parse("content://x/set"), contentValues("Fonts", "A", "1"));
		host.insert(Uri.parse("content://x/set"), contentValues("Fonts", "B", "2"));
		prefs.loadGroup("Fonts");
		// loadGroup costs one query. Later reads cost none: A, B and the absent C, which falls
		// back to its default.
		final int queries = host.queries;
		assertEquals("1", prefs.newString("Fonts", "A", "").getValue());
		assertEquals("2", prefs.newString("Fonts", "B", "").getValue());
		assertEquals("x", prefs.newString("Fonts", "C", "x").getValue());
		assertEquals(1, queries);
		assertEquals(1, host.queries);
	}

	@Test
	public void typedValueRules() {
		final IntRangePref range = prefs.newIntRange("Options", "Range", 1, 10, 20);
		// Values are clamped to 1..10: the default 20 reads as 10, -4 as 1, and 99 from the host
		// as 10.
		assertEquals(10, range.getValue());
		range.setValue(-4);
		assertEquals(1, range.getValue());
		hostChanges("Options", "Range", "99");
		assertEquals(10, range.getValue());

		final LongPref color = prefs.newLong("Colors", "Color", 0x123456L);
		// 0x123456 reads back as 0xff123456, with the top byte filled; the host text "-5" reads as
		// -1.
		assertEquals(0xff123456L, color.getValue());
		hostChanges("Colors", "Color", "-5");
		assertEquals(-1L, color.getValue());

		final StringListPref list = prefs.newStringList("Files", "Dirs", List.of("a", "b"), ";");
		assertEquals(List.of("a", "b"), list.getValue());
		// The list is split on the given separator, so "x;y;z" gives three items.
		hostChanges("Files", "Dirs", "x;y;z");
		assertEquals(List.of("x", "y", "z"), list.getValue());

		final EnumPref mode = prefs.newEnum("Options", "Mode", Thread.State.NEW);
		// An unknown enum name falls back to the default.
		hostChanges("Options", "Mode", "nonsense");
		assertEquals(Thread.State.NEW, mode.getValue());
	}
}
