/*
 * Stores a book or bookmark in an intent extra as BookSerializer text and reads it back. Reading
 * gives null when the intent is null, the extra is missing or parsing fails.
 */
package org.zenvovel.book;

import android.content.Intent;

/** The book and bookmark an intent carries, in BookSerializer's text form. */
public abstract class BookIntents {
	private static final String BOOK = "book";
	private static final String BOOKMARK = "bookmark";

	public static Book getBook(Intent intent) {
		final String text = intent != null ? intent.getStringExtra(BOOK) : null;
		// Parsing fails with a JSONException when the text is malformed or when its id or uris are
		// missing. That failure becomes null.
		try {
			return text != null ? BookSerializer.deserializeBook(text) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** A null book removes it. */
	public static void putBook(Intent intent, Book book) {
		if (book != null) {
			intent.putExtra(BOOK, BookSerializer.serializeBook(book));
		} else {
			intent.removeExtra(BOOK);
		}
	}

	public static Bookmark getBookmark(Intent intent) {
		final String text = intent != null ? intent.getStringExtra(BOOKMARK) : null;
		// A broken bookmark text makes deserializeBookmark throw IllegalArgumentException, and
		// this catch turns it into null.
		try {
			return text != null ? BookSerializer.deserializeBookmark(text) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** A null bookmark removes it. */
	public static void putBookmark(Intent intent, Bookmark bookmark) {
		if (bookmark != null) {
			intent.putExtra(BOOKMARK, BookSerializer.serializeBookmark(bookmark));
		} else {
			intent.removeExtra(BOOKMARK);
		}
	}
}
