/*
 * Stand-in for the host reader's book library provider (<prefix>.library), which is not part of
 * this plug-in. It answers the commands BookLibrary sends (content://<authority>/<command>, the
 * arguments as selection args) from what it was given, in BookSerializer's text form, and replies
 * with an error row where the library would fail.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.zenvovel.filesystem.UriFile;

public class LibraryProvider extends ContentProvider {
	private final Map<Long, JSONObject> books = new LinkedHashMap<>();
	private final List<Long> recent = new ArrayList<>();
	private final Map<Long, JSONObject> bookmarks = new LinkedHashMap<>();
	private final Map<Long, long[]> positions = new LinkedHashMap<>();
	private final List<String> styles = new ArrayList<>(List.of("{\"id\":1,\"name\":\"default\"}"));
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		try {
			switch (uri.getLastPathSegment()) {
				case "mime_for_file":
					return single(mimeType(args[0]));
				case "save_book":
					return single(saveBook(new JSONObject(args[0])).toString());
				case "book_recently_opened_by_index": {
					final int index = Integer.parseInt(args[0]);
					return single(index < recent.size() ? books.get(recent.get(index)).toString() : null);
				}
				case "save_bookmark_and_return": {
					final JSONObject bookmark = new JSONObject(args[0]);
					if (bookmark.getLong("id") == -1) {
						bookmark.put("id", nextId++);
					}
					bookmarks.put(bookmark.getLong("id"), bookmark);
					return single(bookmark.toString());
				}
				case "list_bookmarks_for_query": {
					final JSONObject query = new JSONObject(args[0]);
					final List<JSONObject> found = new ArrayList<>();
					for (JSONObject bookmark : bookmarks.values()) {
						if (bookmark.getLong("bookId") == query.getLong("bookId") && bookmark.getBoolean("visible") == query.getBoolean("visible")) {
							found.add(bookmark);
						}
					}
					final int limit = query.getInt("limit");
					final int from = Math.min(found.size(), query.getInt("page") * limit);
					return rows(found.subList(from, Math.min(found.size(), from + limit)));
				}
				case "stored_position": {
					final MatrixCursor cursor = new MatrixCursor(new String[] { "p", "e", "c", "ts" });
					final long[] position = positions.get(Long.parseLong(args[0]));
					if (position != null) {
						cursor.addRow(new Object[] { position[0], position[1], position[2], position[3] });
					}
					return cursor;
				}
				case "default_highlighting_style_id":
					return single(new JSONObject(styles.get(0)).getInt("id"));
				case "list_highlighting_styles":
					return rows(styles);
				default:
					throw new UnsupportedOperationException("unknown command " + uri.getLastPathSegment());
			}
		} catch (Exception e) {
			final StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			final MatrixCursor cursor = new MatrixCursor(new String[] { "error", "message", "stacktrace" });
			cursor.addRow(new Object[] { e.getClass().getName(), e.getMessage(), trace.toString() });
			return cursor;
		}
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
		try {
			switch (uri.getLastPathSegment()) {
				case "add_book_to_recently_opened": {
					final long id = saveBook(new JSONObject(args[0])).getLong("id");
					recent.remove(id);
					recent.add(0, id);
					return 1;
				}
				case "store_position":
					positions.put(Long.parseLong(args[0]), new long[] { Long.parseLong(args[1]), Long.parseLong(args[2]),
							Long.parseLong(args[3]), Long.parseLong(args[4]) });
					return 1;
				default:
					return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] args) {
		try {
			if ("bookmark".equals(uri.getLastPathSegment())) {
				return bookmarks.remove(new JSONObject(args[0]).getLong("id")) != null ? 1 : 0;
			}
		} catch (Exception ignored) {
		}
		return 0;
	}

	/** A book without a library id gets a new one. */
	private JSONObject saveBook(JSONObject book) throws Exception {
		if (book.getLong("id") == -1) {
			book.put("id", nextId++);
		}
		books.put(book.getLong("id"), book);
		return book;
	}

	/** From the file's first bytes: zip is a CBZ, RAR a CBR, anything else as the JDK guesses it. */
	private String mimeType(String uri) throws Exception {
		final UriFile file = UriFile.createFileByUri(getContext(), Uri.parse(uri));
		try (InputStream stream = file.openInputStream()) {
			final byte[] head = new byte[4];
			final int read = stream.readNBytes(head, 0, 4);
			final String magic = new String(head, 0, read, "ISO-8859-1");
			if (magic.equals("PK\3\4")) {
				return "application/x-cbz";
			}
			if (magic.equals("Rar!")) {
				return "application/x-cbr";
			}
		}
		return "application/octet-stream";
	}

	private static Cursor single(Object value) {
		final MatrixCursor cursor = new MatrixCursor(new String[] { "value" });
		cursor.addRow(new Object[] { value });
		return cursor;
	}

	private static Cursor rows(List<?> values) {
		final MatrixCursor cursor = new MatrixCursor(new String[] { "value" });
		for (Object value : values) {
			cursor.addRow(new Object[] { value.toString() });
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}
}
