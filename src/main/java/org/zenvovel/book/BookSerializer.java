/*
 * Converts books, bookmarks, bookmark queries and highlighting styles to and from JSON text. Books
 * keep their id, title, sort key, encoding, uris, hashes and optional progress. Bookmarks keep
 * their positions as arrays of three ints. Serializing turns any JSONException into an
 * IllegalArgumentException. Only deserializeBook passes the checked JSONException on to its
 * caller.
 */
package org.zenvovel.book;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import progress.ReadingProgress;
import text.TextPosition;

/**
 * The text form (JSON) in which books, bookmarks, queries and styles cross the host library's
 * provider and broadcasts.
 */
public abstract class BookSerializer {
	public static String serializeBook(Book book) {
		try {
			// org.json's put drops a key whose value is null. A null title, sort key or encoding
			// is therefore left out, and optString with a null fallback reads it back as null.
			final JSONObject json = new JSONObject().put("id", book.getId()).put("title", book.title)
					.put("sortKey", book.sortKey).put("encoding", book.encoding);
			final JSONArray uris = new JSONArray();
			for (Uri uri : book._uris) {
				uris.put(uri.toString());
			}
			json.put("uris", uris).put("hashes", new JSONArray(book.hashes));
			if (book.progress != null) {
				// Progress is stored as [current, total] and left out when null, so reading gives
				// a book without progress.
				json.put("progress", new JSONArray().put(book.progress.current).put(book.progress.total));
			}
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Book deserializeBook(String text) throws JSONException {
		final JSONObject json = new JSONObject(text);
		final List<Uri> uris = new ArrayList<>();
		final JSONArray uriArray = json.getJSONArray("uris");
		for (int i = 0; i < uriArray.length(); ++i) {
			uris.add(Uri.parse(uriArray.getString(i)));
		}
		// The id and the uris array are required, and getLong or getJSONArray throw when they are
		// missing. The title, sort key and encoding may be absent.
		final Book book = new Book(json.getLong("id"), uris, json.optString("title", null), json.optString("sortKey", null),
				json.optString("encoding", null));
		final JSONArray hashes = json.optJSONArray("hashes");
		for (int i = 0; hashes != null && i < hashes.length(); ++i) {
			book.hashes.add(hashes.getString(i));
		}
		final JSONArray progress = json.optJSONArray("progress");
		if (progress != null) {
			book.progress = ReadingProgress.of(progress.getInt(0), progress.getInt(1));
		}
		return book;
	}

	public static String serializeBookmark(Bookmark bookmark) {
		try {
			return new JSONObject().put("id", bookmark.id).put("bookId", bookmark.bookId).put("bookTitle", bookmark.bookTitle)
					.put("modelId", bookmark.modelId).put("start", position(bookmark.start)).put("end", position(bookmark.end))
					.put("text", bookmark.text).put("style", bookmark.styleId).put("visible", bookmark.visible)
					.put("timestamp", bookmark.timestamp).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Bookmark deserializeBookmark(String text) {
		try {
			final JSONObject json = new JSONObject(text);
			// Unlike bookTitle, a missing modelId or text becomes an empty string, because
			// optString without a fallback returns "".
			final Bookmark bookmark = new Bookmark(json.getLong("bookId"), json.optString("bookTitle", null), json.optString("modelId"),
					position(json.getJSONArray("start")), position(json.getJSONArray("end")), json.optString("text"),
					json.getInt("style"), json.getBoolean("visible"), json.getLong("timestamp"));
			// The id is read after construction and set on the bookmark, since the constructor
			// takes no id.
			bookmark.id = json.getLong("id");
			return bookmark;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static List<Bookmark> deserializeBookmarks(List<String> texts) {
		final List<Bookmark> bookmarks = new ArrayList<>(texts.size());
		for (String text : texts) {
			// A single bad text throws and the whole list is lost.
			bookmarks.add(deserializeBookmark(text));
		}
		return bookmarks;
	}

	public static String serializeBookmarkQuery(BookmarkQuery query) {
		try {
			return new JSONObject().put("bookId", query.book.getId()).put("visible", query.visible)
					.put("limit", query.limit).put("page", query.page).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static List<HighlightingStyle> deserializeHighlightingStyles(List<String> texts) {
		final List<HighlightingStyle> styles = new ArrayList<>(texts.size());
		try {
			for (String text : texts) {
				final JSONObject json = new JSONObject(text);
				// A style without a name gets an empty name, while a missing id throws.
				styles.add(new HighlightingStyle(json.getInt("id"), json.optString("name")));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return styles;
	}

	private static JSONArray position(TextPosition position) {
		// Stored in the order paragraph, element, char, for example [12, 3, 0]. The reader below
		// takes the same order.
		return new JSONArray().put(position.getParagraphIndex()).put(position.getElementIndex()).put(position.getCharIndex());
	}

	private static TextPosition position(JSONArray array) throws JSONException {
		return new TextPosition(array.getInt(0), array.getInt(1), array.getInt(2));
	}
}
