/*
 * Exercises BookLibrary through the provider that Host sets up: stored positions, bookmarks, the
 * recently opened list, matching books by hash, broadcast listeners, and how provider errors
 * surface as NamedRuntimeException. Each test resets the singleton and calls Host.library() before
 * getInstance, and the last test drops the content resolver to see what happens with no provider.
 */
package app.library;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.errors.NamedRuntimeException;
import config.BroadcastAction;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookEvent;
import org.zenvovel.book.BookSerializer;
import org.zenvovel.book.Bookmark;
import org.zenvovel.book.BookmarkQuery;
import org.zenvovel.filesystem.UriFile;
import testing.Host;
import text.TextPosition;
import text.TextRange;
import text.TimestampedPosition;

@RunWith(RobolectricTestRunner.class)
public class BookLibraryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();
	private BookLibrary library;

	@Before
	public void setUp() throws Exception {
		// The reset comes first so that getInstance builds a new instance rather than returning
		// one left by an earlier test.
		Host.reset(BookLibrary.class);
		Host.library();
		library = BookLibrary.getInstance(context);
	}

	private Book saved(String title) {
		return library.saveBook(new Book(-1, List.of(Uri.parse("file:///books/" + title)), title, null, null));
	}

	private Bookmark bookmark(Book book, int page) {
		// The range starts and ends on the same paragraph index, which the library reports back as
		// the bookmark's page index.
		return new Bookmark(book, "", new TextRange(new TextPosition(page, 0, 0), new TextPosition(page, 4, 0), "text"),
				library.getDefaultHighlightingStyleId(), true);
	}

	@Test
	public void storesAndReadsPosition() {
		final Book book = saved("a.cbz");
		// A book with no stored position gives null, not a default position.
		assertNull(library.getStoredPosition(book.getId()));
		library.storePosition(book.getId(), new TimestampedPosition(4, 0, 0, 1234L));
		final TimestampedPosition position = library.getStoredPosition(book.getId());
		assertEquals(4, position.position.getParagraphIndex());
		assertEquals(1234L, position.timestamp);
	}

	@Test
	public void savesListsAndDeletesBookmarks() {
		final Book book = saved("a.cbz");
		for (int page = 0; page < 3; ++page) {
			final Bookmark bookmark = bookmark(book, page);
			library.saveBookmark(bookmark);
			assertNotEquals(-1, bookmark.getId());
		}
		// This bookmark belongs to another book, and the per-book query must leave it out.
		library.saveBookmark(bookmark(saved("other.cbz"), 9));

		final List<Bookmark> all = library.listBookmarks(new BookmarkQuery(book, 10));
		// Only the three bookmarks of book are listed, and the second entry is the page 1
		// bookmark.
		assertEquals(3, all.size());
		assertEquals(1, all.get(1).getPageIndex());

		library.deleteBookmark(all.get(0));
		assertEquals(2, library.listBookmarks(new BookmarkQuery(book, 10)).size());
	}

	@Test
	public void recentlyOpenedBooksAndSameBook() throws Exception {
		final Book first = saved("first.cbz");
		final Book second = saved("second.cbz");
		library.addBookToRecentlyOpened(first);
		library.addBookToRecentlyOpened(second);
		// The most recently added book is at index 0 and the earlier one at index 1; index 2 is
		// past the end of the two-entry list and yields null.
		assertEquals(second, library.getRecentlyOpenedBook(0));
		assertEquals("first.cbz", library.getRecentlyOpenedBook(1).getTitle());
		assertNull(library.getRecentlyOpenedBook(2));

		assertTrue(library.isSameBook(first, library.getRecentlyOpenedBook(1)));
		assertFalse(library.isSameBook(first, second));
		// Books match on any shared hash whatever their ids: ["h1","h2"] matches ["h2"] but not
		// ["h3"].
		final Book unsaved = BookSerializer.deserializeBook("{\"id\":-1,\"uris\":[],\"hashes\":[\"h1\",\"h2\"]}");
		assertTrue(library.isSameBook(unsaved, BookSerializer.deserializeBook("{\"id\":7,\"uris\":[],\"hashes\":[\"h2\"]}")));
		assertFalse(library.isSameBook(unsaved, BookSerializer.deserializeBook("{\"id\":7,\"uris\":[],\"hashes\":[\"h3\"]}")));
	}

	private String mime(File file) {
		return library.getMimeForFile(UriFile.createFileByUri(context, Uri.fromFile(file)));
	}

	@Test
	public void broadcastsReachListeners() {
		final List<Object> received = new ArrayList<>();
		final BookStatusNotifier.Listener listener = new BookStatusNotifier.Listener() {
			public void onStatusChanged(BookStatusNotifier.TaskState state) {
				received.add(state);
			}

			public void onBookEvent(BookEvent event) {
				received.add(event.type);
				received.add(event.getBook().getTitle());
			}
		};
		library.addListener(listener);
		final Book book = saved("a.cbz");
		// The book broadcast carries the serialized book and an event type, while the build
		// broadcast carries only a status.
		context.sendBroadcast(new Intent(BroadcastAction.LIBRARY_BOOK.actionFor(context)).putExtra("type", "Updated")
				.putExtra("book", BookSerializer.serializeBook(book)));
		context.sendBroadcast(new Intent(BroadcastAction.LIBRARY_BUILD.actionFor(context)).putExtra("type", "Succeeded"));
		// Receivers run on the main looper, so it is drained before the check; the list shows that
		// both broadcasts were delivered in the order they were sent.
		ShadowLooper.idleMainLooper();
		assertEquals(List.of(BookEvent.Type.Updated, "a.cbz", BookStatusNotifier.TaskState.Succeeded), received);
	}

	@Test
	public void providerErrorRowBecomesNamedException() {
		try {
			// The file does not exist, and the error comes back as a NamedRuntimeException whose
			// errorName is the Java exception's class name.
			mime(new File(folder.getRoot(), "missing.cbz"));
			fail();
		} catch (NamedRuntimeException e) {
			assertEquals("java.io.FileNotFoundException", e.errorName);
		}
	}

	@Test
	public void noProviderGivesNullCursorError() throws Exception {
		// A new instance is made after the reset, and the shadow resolver is then cleared, so no
		// provider answers that instance's queries.
		Host.reset(BookLibrary.class);
		final BookLibrary unconnected = BookLibrary.getInstance(context);
		org.robolectric.shadows.ShadowContentResolver.reset();
		try {
			// A query that needs a provider answer fails with the plain errorName "Exception".
			unconnected.getDefaultHighlightingStyleId();
			fail();
		} catch (NamedRuntimeException e) {
			assertEquals("Exception", e.errorName);
		}
		// books are looked up quietly: no book
		assertNull(unconnected.getRecentlyOpenedBook(0));
	}
}
