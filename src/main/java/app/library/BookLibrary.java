/*
 * Gives app code a typed client over a content provider whose authority ends in ".library". Each
 * public method turns its arguments into strings, usually with BookSerializer, and sends them as a
 * command whose enum name forms the URI path. Replies come back as cursors: single values are read
 * from column 0, and positions are read from named columns. A cursor with an "error" column
 * becomes a NamedRuntimeException. One lazily built shared instance also listens for two broadcast
 * actions and passes them to BookStatusNotifier listeners as book events or task-state changes.
 */
package app.library;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.errors.NamedRuntimeException;
import compat.ReceiverCompat;
import config.BroadcastAction;
import config.ReaderConfig;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookEvent;
import org.zenvovel.book.BookSerializer;
import org.zenvovel.book.Bookmark;
import org.zenvovel.book.BookmarkQuery;
import org.zenvovel.book.HighlightingStyle;
import org.zenvovel.filesystem.UriFile;
import text.TimestampedPosition;

public class BookLibrary extends BookStatusNotifier {
	/**
	 * The "type" extra names an enum constant. It is a BookEvent.Type when the action matches
	 * LIBRARY_BOOK, and a TaskState otherwise. A type with no matching constant makes valueOf
	 * throw, and the catch below drops that broadcast.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// With no live listener, the intent is never decoded.
			if (!BookLibrary.this.hasListeners()) {
				return;
			}

			try {
				final String type = intent.getStringExtra("type");
				if (BroadcastAction.LIBRARY_BOOK.actionFor(context).equals(intent.getAction())) {
					// The book stays serialized here; LazyBook decodes it only if a listener asks
					// for it.
					notifyBookEvent(new LazyBook(BookEvent.Type.valueOf(type), intent.getStringExtra("book")));
				} else {
					// This branch is reached for LIBRARY_BUILD, the only other action the
					// constructor registers.
					notifyStatusChanged(TaskState.valueOf(type));
				}
			} catch (Exception e) {
			}
		}
	};

	private static final Object instanceLock = new Object();
	/**
	 * Being volatile makes a fully built instance visible to threads that skip the lock.
	 */
	private static volatile BookLibrary instance;
	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each building an instance and registering receivers twice. Only the first caller's
	 * context is used.
	 */
	public static BookLibrary getInstance(Context context) {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new BookLibrary(context);
				}
			}
		}
		return instance;
	}

	public final Context context;
	private final String authority;

	private BookLibrary(Context context) {
		// Keeping the application context means the long-lived singleton does not hold the
		// caller's own context.
		this.context = context.getApplicationContext();
		final ReaderConfig config = ReaderConfig.get(this.context);
		authority = config.authorityPrefix() + ".library";
		// One receiver object serves both actions, and onReceive tells them apart by the intent
		// action.
		ReceiverCompat.registerReceiver(this.context, receiver, new IntentFilter(BroadcastAction.LIBRARY_BOOK.actionFor(context)), Context.RECEIVER_EXPORTED);
		ReceiverCompat.registerReceiver(this.context, receiver, new IntentFilter(BroadcastAction.LIBRARY_BUILD.actionFor(context)), Context.RECEIVER_EXPORTED);
	}

	public String getMimeForFile(UriFile uriFile) {
		return queryString(QueryCommand.mime_for_file, uriFile.uri.toString());
	}

	/**
	 * Ids decide only when both books have one, with -1 meaning none. Otherwise any shared hash
	 * counts as a match. For example, ids 5 and -1 with hash lists [a, b] and [b] give true. Two
	 * nulls match by identity, and one null gives false.
	 */
	public boolean isSameBook(Book book0, Book book1) {
		if (book0 == book1) {
			return true;
		}
		if (book0 == null || book1 == null) {
			return false;
		}

		long id0 = book0.getId(), id1 = book1.getId();

		if (id0 != -1 && id1 != -1) {
			return id0 == id1;
		} else {
			List<String> hashes0 = book0.hashes();
			List<String> hashes1 = book1.hashes();
			for (String h0 : hashes0) {
				for (String h1 : hashes1) {
					if (h0.equals(h1)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	public Book saveBook(Book book) {
		// Returns the book as the provider sends it back, or null if anything fails.
		return queryBook(QueryCommand.save_book, BookSerializer.serializeBook(book));
	}

	public void addBookToRecentlyOpened(Book book) {
		executeUpdate(UpdateCommand.add_book_to_recently_opened, BookSerializer.serializeBook(book));
	}

	/**
	 * Each list element is column 0 of one result row, a serialized bookmark.
	 */
	public List listBookmarks(BookmarkQuery query) {
		final List<String> bookmarks = queryStringList(QueryCommand.list_bookmarks_for_query, BookSerializer.serializeBookmarkQuery(query));
		return BookSerializer.deserializeBookmarks(bookmarks);
	}

	public void saveBookmark(Bookmark bookmark) {
		String serialized = queryString(QueryCommand.save_bookmark_and_return, BookSerializer.serializeBookmark(bookmark));
		// The caller's bookmark is updated in place from the serialized copy the provider returns.
		bookmark.update(BookSerializer.deserializeBookmark(serialized));
	}

	public void deleteBookmark(Bookmark bookmark) {
		executeDelete(DeleteCommand.bookmark, BookSerializer.serializeBookmark(bookmark));
	}

	public String getOptionForBook(Book book, String key) {
		return queryString(QueryCommand.option_for_book, BookSerializer.serializeBook(book), key);
	}

	public void setOptionForBook(Book book, String key, String value) {
		executeUpdate(UpdateCommand.set_option_for_book, BookSerializer.serializeBook(book), key, value);
	}

	public int getDefaultHighlightingStyleId() {
		return queryInt(QueryCommand.default_highlighting_style_id);
	}

	public Book getRecentlyOpenedBook(int index) {
		return queryBook(QueryCommand.book_recently_opened_by_index, String.valueOf(index));
	}

	/**
	 * A null position sends nothing. Otherwise the book id is followed by the paragraph, element
	 * and char index and the timestamp; queryPosition reads these back from columns p, e, c and
	 * ts.
	 */
	public void storePosition(long bookId, TimestampedPosition position) {
		if (position != null) {
			executeUpdate(UpdateCommand.store_position, String.valueOf(bookId), String.valueOf(position.position.getParagraphIndex()),
					String.valueOf(position.position.getElementIndex()), String.valueOf(position.position.getCharIndex()), String.valueOf(position.timestamp));
		}
	}

	public TimestampedPosition getStoredPosition(long bookId) {
		return queryPosition(QueryCommand.stored_position, String.valueOf(bookId));
	}

	public List<HighlightingStyle> listHighlightingStyles() {
		return BookSerializer.deserializeHighlightingStyles(queryStringList(QueryCommand.list_highlighting_styles));
	}

	private Uri buildUri(String command) {
		return Uri.parse("content://" + authority + "/" + command);
	}

	/**
	 * Any Throwable, including the NamedRuntimeException from checkCursorError, is caught, so
	 * callers only ever see null on failure.
	 */
	private Book queryBook(QueryCommand command, String... args) {
		try {
			return BookSerializer.deserializeBook(queryString(command, args));
		} catch (Throwable t) {
		}
		return null;
	}

	/**
	 * Try-with-resources closes the cursor on every path, even when checkCursorError throws. A
	 * null cursor reaches checkCursorError, which reports it as "NULL cursor".
	 */
	private String queryString(QueryCommand command, String... args) {
		try (final Cursor cursor = query(command, args)) {
			checkCursorError(cursor);
			cursor.moveToFirst();
			return cursor.getString(0);
		}
	}

	private List queryStringList(QueryCommand command, String... args) {
		try (final Cursor cursor = query(command, args)) {
			checkCursorError(cursor);
			// The list is presized from getCount. moveToNext starts before row 0, so every row is
			// collected in order.
			final List<String> values = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				values.add(cursor.getString(0));
			}
			return values;
		}
	}

	private int queryInt(QueryCommand command, String... args) {
		try (final Cursor cursor = query(command, args)) {
			checkCursorError(cursor);
			cursor.moveToFirst();
			// This follows the same single-value path as queryString, reading column 0 as an int.
			return cursor.getInt(0);
		}
	}

	private TimestampedPosition queryPosition(QueryCommand command, String... args) {
		try (final Cursor cursor = query(command, args)) {
			checkCursorError(cursor);
			// An empty result gives null.
			if (cursor.moveToFirst()) {
				return new TimestampedPosition(cursor.getInt(cursor.getColumnIndex("p")), cursor.getInt(cursor.getColumnIndex("e")),
						cursor.getInt(cursor.getColumnIndex("c")), cursor.getLong(cursor.getColumnIndex("ts")));
			}
		}
		return null;
	}

	private Cursor query(QueryCommand command, String... params) {
		// The resolver is asked up to five times while it returns null. The empty projection and
		// null selection leave column choice to the provider, and the command arguments travel as
		// selection args.
		for (int i = 0; i < 5; ++i) { // try 5 times
			final Cursor cursor = context.getContentResolver().query(buildUri(command.name()), new String[0], null, params, null);
			if (cursor != null) {
				return cursor;
			}
		}
		return null;
	}

	private int executeUpdate(UpdateCommand command, String... params) {
		// No values and an empty selection are sent; the command arguments ride only as selection
		// args.
		return context.getContentResolver().update(buildUri(command.name()), new ContentValues(), "", params);
	}

	private int executeDelete(DeleteCommand command, String... params) {
		return context.getContentResolver().delete(buildUri(command.name()), "", params);
	}

	/**
	 * The provider reports failures inside the result: an "error" column holds the error kind, and
	 * "message" and "stacktrace" columns on the first row give the details. Together they become
	 * one NamedRuntimeException tagged with the kind. A cursor without the "error" column passes
	 * unchanged.
	 */
	private void checkCursorError(Cursor cursor) {
		if (cursor == null) {
			throw new NamedRuntimeException(null, "NULL cursor");
		}
		int errorIndex = cursor.getColumnIndex("error");
		if (errorIndex == -1) {
			return;
		}
		// A fresh cursor sits before row 0, so it must move to the first row before reading.
		cursor.moveToFirst();
		final String kind = cursor.getString(errorIndex);
		final String message = cursor.getString(cursor.getColumnIndex("message"));
		final String stacktrace = cursor.getString(cursor.getColumnIndex("stacktrace"));
		throw new NamedRuntimeException(kind, kind + " (" + message + "\n" + stacktrace + ")");
	}

}
