/*
 * Runs the comics bitmap provider under Robolectric with native graphics, against small zip and
 * rar comics built by the Host test helper. The tests check that image entries become pages
 * ordered by number, and that other entries and folders are skipped. They also check that render
 * scales a source rectangle into the target, and that a page already in the cache is read without
 * being written again. Finally they check that close empties the cache, that a file that is not a
 * comic fails to open, and that out-of-range pages give nothing.
 */
package app.comics;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.document.BookOpenException;
import app.library.BookLibrary;
import bitmaps.PageSize;
import org.zenvovel.book.Book;
import org.zenvovel.filesystem.UriFile;
import org.zenvovel.filesystem.WritableUriFile;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComicsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();
	private File cache;

	@Before
	public void setUp() throws Exception {
		// Each test starts from a reset host library and its own cache folder inside the temporary
		// folder.
		Host.reset(BookLibrary.class);
		Host.library();
		cache = folder.newFolder("cache");
	}

	/** page10 first, an entry that is not an image and a folder among the pages. */
	private Object[] pages() {
		// Name and content pairs. page10 comes first, so a plain string sort would place it before
		// page2, while the assertions need 1, 2, 10. The sizes 10x20, 20x30 and 30x40 make page i
		// 10(i+1) by 10(i+2).
		return new Object[] { "page10.png", Host.png(30, 40, Color.BLUE), "notes.txt", new byte[] { 1 }, "extra/", new byte[0],
				"page1.png", Host.png(10, 20, Color.RED), "page2.png", Host.png(20, 30, Color.GREEN) };
	}

	private WritableUriFile file(File file) {
		return (WritableUriFile) UriFile.createFileByUri(context, Uri.fromFile(file));
	}

	private ComicsBitmapProvider opened(File comic) throws BookOpenException {
		final ComicsBitmapProvider provider = new ComicsBitmapProvider(context, cache);
		provider.initialize(new Book(1, List.of(Uri.fromFile(comic)), "comic", null, null), file(comic), null);
		return provider;
	}

	private static void assertNaturalOrder(ComicsBitmapProvider provider) {
		// The text entry and the folder entry must not count as pages, so three remain.
		assertEquals(3, provider.getPageCount());
		for (int i = 0; i < 3; ++i) {
			final PageSize size = provider.getPageDimensions(i);
			// For index 2, page10.png, this expects 30 by 40.
			assertEquals(10 * (i + 1), size.width, 0);
			assertEquals(10 * (i + 2), size.height, 0);
		}
	}

	@Test
	public void cbzPagesComeInNaturalOrderAndDecode() throws Exception {
		final ComicsBitmapProvider provider = opened(Host.zip(folder.newFile("book.cbz"), pages()));
		assertNaturalOrder(provider);
		final Bitmap target = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		// Index 1 is page2.png, 20x30 and green. Its whole area is drawn scaled into 40x60, so the
		// bottom-right pixel (39, 59) must be green as well.
		provider.render(target, 1, new Rect(0, 0, 20, 30), new Rect(0, 0, 40, 60), false);
		assertEquals(Color.GREEN, target.getPixel(39, 59));
	}

	@Test
	public void cbrPagesComeInNaturalOrderAndTheCachedPageIsReused() throws Exception {
		final ComicsBitmapProvider provider = opened(Host.rar(folder.newFile("book.cbr"), "page10.png", Host.png(30, 40, Color.BLUE),
				"notes.txt", new byte[] { 1 }, "page1.png", Host.png(10, 20, Color.RED), "page2.png", Host.png(20, 30, Color.GREEN)));
		assertNaturalOrder(provider);
		// Opening the rar is expected to have already put page 1 into the cache.
		final File cached = ComicsCache.getPageFile(cache, 1);
		assertTrue(cached.exists());
		// Gives the cached file a known time; if render rewrote the file, the time would change.
		cached.setLastModified(1000);
		final Bitmap target = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
		provider.render(target, 1, new Rect(0, 0, 20, 30), new Rect(0, 0, 20, 30), false);
		assertEquals(Color.GREEN, target.getPixel(5, 5));
		// A lastModified still at 1000 shows that render read the cached file without writing it
		// again.
		assertEquals(1000, cached.lastModified());
	}

	@Test
	public void renderDrawsTheSourceRectangleAndCloseClearsTheCache() throws Exception {
		final Bitmap halves = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.RED);
		// A 20x10 image, red on the left half and blue on the right.
		new android.graphics.Canvas(halves).drawRect(10, 0, 20, 10, paint(Color.BLUE));
		final java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		halves.compress(Bitmap.CompressFormat.PNG, 100, png);
		final ComicsBitmapProvider provider = opened(Host.rar(folder.newFile("halves.cbr"), "1.png", png.toByteArray()));

		final Bitmap target = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// Drawing the source (10,0)-(20,10) into the 10x10 target must give only the blue half, so
		// both corners are checked.
		provider.render(target, 0, new Rect(10, 0, 20, 10), new Rect(0, 0, 10, 10), false);
		assertEquals(Color.BLUE, target.getPixel(0, 0));
		assertEquals(Color.BLUE, target.getPixel(9, 9));
		// Rendering must leave files under cache/comics, which close is then expected to remove.
		assertTrue(new File(cache, "comics").list().length > 0);

		provider.close();
		assertEquals(0, new File(cache, "comics").list().length);
	}

	private static android.graphics.Paint paint(int color) {
		final android.graphics.Paint paint = new android.graphics.Paint();
		paint.setColor(color);
		return paint;
	}

	@Test
	public void aFileThatIsNoComicDoesNotOpen() throws Exception {
		final File text = Host.write(folder.newFile("text.cbz"), "just text".getBytes("UTF-8"));
		try {
			opened(text);
			fail();
		} catch (BookOpenException e) {
			// The failure must carry the generic open-error message from the app's resources.
			assertEquals(context.getString(app.resources.ErrorResources.openErrorMessage), e.getMessage());
		}
	}

	@Test
	public void pagesOutOfRangeGiveNothing() throws Exception {
		final ComicsBitmapProvider provider = opened(Host.zip(folder.newFile("book.cbz"), pages()));
		// -1 and 3 both fall outside the three pages 0..2, so each gives null.
		assertNull(provider.getPageDimensions(-1));
		assertNull(provider.getPageDimensions(3));
		assertNull(provider.loadPage(3));
		final Bitmap target = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
		provider.render(target, 3, new Rect(0, 0, 5, 5), new Rect(0, 0, 5, 5), false);
		// Rendering index 3 draws nothing, so the new bitmap keeps its transparent 0 pixel.
		assertEquals(0, target.getPixel(2, 2));
	}
}
