/*
 * Stand-in for the host reader's settings provider (<prefix>.config), which is not part of this
 * plug-in. It keeps the values it is given: query "get" (group, name) gives one row or none, query
 * "values" (group) gives (name, value) rows, insert "set" stores, delete "delete" removes.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ConfigProvider extends ContentProvider {
	private final Map<String, Map<String, String>> groups = new HashMap<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	private Map<String, String> group(String name) {
		return groups.computeIfAbsent(name, n -> new TreeMap<>());
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if ("get".equals(uri.getLastPathSegment())) {
			final MatrixCursor cursor = new MatrixCursor(new String[] { "value" });
			if (group(args[0]).containsKey(args[1])) {
				cursor.addRow(new Object[] { group(args[0]).get(args[1]) });
			}
			return cursor;
		}
		if ("values".equals(uri.getLastPathSegment())) {
			final MatrixCursor cursor = new MatrixCursor(new String[] { "name", "value" });
			for (Map.Entry<String, String> entry : group(args[0]).entrySet()) {
				cursor.addRow(new Object[] { entry.getKey(), entry.getValue() });
			}
			return cursor;
		}
		return null;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		if (!"set".equals(uri.getLastPathSegment())) {
			return null;
		}
		group(values.getAsString("groupName")).put(values.getAsString("name"), values.getAsString("value"));
		return uri;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] args) {
		return "delete".equals(uri.getLastPathSegment()) && group(args[0]).remove(args[1]) != null ? 1 : 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
