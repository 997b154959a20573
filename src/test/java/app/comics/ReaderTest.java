/*
 * Opens generated comic archives in ComicsReaderActivity and checks which page is on screen in two
 * ways: through the view's pagination, and by sampling the colour at the centre of the screen,
 * since each generated page is filled with its own colour. The tests cover opening CBZ and CBR
 * files, resuming from a stored position or from a bookmark in the intent, and storing the
 * position on pause. They also cover the error dialog for a damaged archive, sync broadcasts, and
 * new intents delivered to a running reader. Stored positions and bookmarks give the page as a
 * zero-based paragraph index, while pagination counts from one.
 */
package app.comics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.library.BookLibrary;
import config.BroadcastAction;
import config.ReaderConfig;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.book.Bookmark;
import testing.Host;
import text.TextPosition;
import text.TextRange;
import text.TimestampedPosition;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
	/**
	 * Page i of a generated comic is COLORS[i - 1], so pages() can build at most six pages before
	 * it indexes past the end.
	 */
	private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private BookLibrary library;

	@Before
	public void setUp() throws Exception {
		Host.start();
		library = BookLibrary.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
	}

	/** A comic of n pages, page i all COLORS[i]. */
	private Object[] pages(int n) {
		// Names and image data alternate, so n pages need 2 * n slots; for n = 3 the array holds
		// "p1.png", red, "p2.png", green, "p3.png", blue.
		final Object[] entries = new Object[2 * n];
		for (int i = 0; i < n; ++i) {
			entries[2 * i] = "p" + (i + 1) + ".png";
			entries[2 * i + 1] = Host.png(60, 80, COLORS[i]);
		}
		return entries;
	}


	/**
	 * Renders the whole window into an ARGB bitmap and returns the middle pixel; a 480 by 800
	 * window is sampled at (240, 400).
	 */
	private static int centre(ComicsReaderActivity activity) {
		final View root = activity.getWindow().getDecorView();
		final Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		return screen.getPixel(root.getWidth() / 2, root.getHeight() / 2);
	}

	private static void assertShows(ActivityController<ComicsReaderActivity> reader, int page) {
		final PluginView view = reader.get().getReaderView();
		// The colour is awaited after the counter, so the assertion depends on what is actually
		// drawn and not only on the pagination value.
		Host.waitFor(() -> view.getPagination().current == page);
		Host.waitFor(() -> centre(reader.get()) == COLORS[page - 1]);
	}

	@Test
	public void opensACbzAndACbrAtPageOne() throws Exception {
		final ActivityController<ComicsReaderActivity> cbz = Host.reader(Host.open(Host.book(Host.zip(folder.newFile("a.cbz"), pages(3)))));
		assertEquals(3, cbz.get().getReaderView().getPagination().total);
		// A book with no stored position opens at page 1, which is red.
		assertShows(cbz, 1);

		final ActivityController<ComicsReaderActivity> cbr = Host.reader(Host.open(Host.book(Host.rar(folder.newFile("a.cbr"), pages(2)))));
		assertEquals(2, cbr.get().getReaderView().getPagination().total);
		assertShows(cbr, 1);
	}

	@Test
	public void opensAtTheStoredPositionOrTheIntentsBookmark() throws Exception {
		final Book book = Host.book(Host.zip(folder.newFile("a.cbz"), pages(4)));
		// Stored paragraph index 2 is the third page, so the reader opens at page 3, which is
		// blue.
		library.storePosition(book.getId(), new TimestampedPosition(2, 0, 0, 1));
		assertShows(Host.reader(Host.open(book)), 3);

		final Intent intent = Host.open(book);
		// The stored position still points at page 3, but the intent's bookmark at index 1 takes
		// precedence and page 2 is shown.
		BookIntents.putBookmark(intent, new Bookmark(book, "", new TextRange(new TextPosition(1, 0, 0), new TextPosition(1, 0, 0), ""), 1, true));
		assertShows(Host.reader(intent), 2);
	}

	@Test
	public void pauseStoresThePositionAndTheNextOpenResumes() throws Exception {
		final Book book = Host.book(Host.zip(folder.newFile("a.cbz"), pages(6)));
		final ActivityController<ComicsReaderActivity> reader = Host.reader(Host.open(book));
		// gotoPage takes a zero-based index, so 4 selects the fifth of six pages; pausing then
		// stores index 4 as the position and 5 of 6 as the recent book's progress.
		reader.get().getReaderView().gotoPage(4, false);
		reader.pause();
		assertEquals(4, library.getStoredPosition(book.getId()).position.getParagraphIndex());
		assertEquals(5, library.getRecentlyOpenedBook(0).getProgress().current);
		assertEquals(6, library.getRecentlyOpenedBook(0).getProgress().total);
		reader.stop().destroy();

		// A new reader for the same book resumes at page 5 from the position stored on pause.
		assertShows(Host.reader(Host.open(book)), 5);
	}

	@Test
	public void aBrokenComicShowsAnErrorThatLeadsToTheLibraryAndStoresNothing() throws Exception {
		// These are 200 seeded random bytes whose first four are replaced by the ZIP local header
		// signature "PK\3\4", so the file looks like a ZIP archive but its body cannot be read;
		// the fixed seed gives the same bytes on every run.
		final byte[] bytes = new byte[200];
		new java.util.Random(1).nextBytes(bytes);
		System.arraycopy(new byte[] { 'P', 'K', 3, 4 }, 0, bytes, 0, 4);
		final Book book = Host.book(Host.write(folder.newFile("broken.cbz"), bytes));
		final ActivityController<ComicsReaderActivity> reader = Robolectric.buildActivity(ComicsReaderActivity.class, Host.open(book)).setup();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(reader.get().getString(app.resources.ErrorResources.openErrorMessage),
				((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Confirming the error dialog starts the host's library action.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> true);
		assertEquals(ReaderConfig.get(reader.get()).getActions().getLibraryAction(), shadowOf(reader.get()).getNextStartedActivity().getAction());
		// Pausing after the failed open stores no position and leaves the recent entry without
		// progress.
		reader.pause();
		assertNull(library.getStoredPosition(book.getId()));
		assertNull(library.getRecentlyOpenedBook(0).getProgress());
	}

	@Test
	public void syncUpdatesSwitchBooksOrMoveToTheStoredPage() throws Exception {
		final Book book = Host.book(Host.zip(folder.newFile("a.cbz"), pages(3)));
		final Book other = Host.book(Host.zip(folder.newFile("b.cbz"), pages(2)));
		final ActivityController<ComicsReaderActivity> reader = Host.reader(Host.open(book));

		// The newly stored index 2 is where the same-book sync broadcast moves the reader, which
		// is page 3.
		library.storePosition(book.getId(), new TimestampedPosition(2, 0, 0, 2));
		final Intent sameBook = new Intent(BroadcastAction.SYNC_UPDATED.actionFor(reader.get()));
		BookIntents.putBook(sameBook, book);
		reader.get().sendBroadcast(sameBook);
		assertShows(reader, 3);

		final Intent otherBook = new Intent(BroadcastAction.SYNC_UPDATED.actionFor(reader.get()));
		BookIntents.putBook(otherBook, other);
		// A sync that names another book makes the reader finish and start an activity whose
		// intent carries that book.
		reader.get().sendBroadcast(otherBook);
		Host.waitFor(() -> reader.get().isFinishing());
		final Intent started = shadowOf(reader.get()).getNextStartedActivity();
		assertEquals(other.getId(), BookIntents.getBook(started).getId());
	}

	@Test
	public void reopeningTheSameFileOnlyHonoursTheBookmark() throws Exception {
		final Book book = Host.book(Host.zip(folder.newFile("a.cbz"), pages(3)));
		final ActivityController<ComicsReaderActivity> reader = Host.reader(Host.open(book));
		// The document object is kept so the test can check that a new intent for the same file
		// reuses it instead of loading the file again.
		final Object document = reader.get().getReaderView().getDocument();

		final Intent intent = Host.open(book);
		BookIntents.putBookmark(intent, new Bookmark(book, "", new TextRange(new TextPosition(2, 0, 0), new TextPosition(2, 0, 0), ""), 1, true));
		// For the same file only the position changes, to the bookmark's index 2, which is page 3;
		// the loaded document stays the same instance.
		reader.newIntent(intent);
		assertShows(reader, 3);
		assertSame(document, reader.get().getReaderView().getDocument());

		// This file is never created, so the intent fails: an error dialog appears, its bookmark
		// for the open book is not applied, and the reader stays on page 3.
		final Intent missing = Host.open(Host.book(new File(folder.getRoot(), "gone.cbz")));
		BookIntents.putBookmark(missing, new Bookmark(book, "", new TextRange(new TextPosition(0, 0, 0), new TextPosition(0, 0, 0), ""), 1, true));
		reader.newIntent(missing);
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(3, reader.get().getReaderView().getPagination().current);
	}
}
