package start;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.comics.ComicsReaderActivity;
import reader.PageRef;
import org.geometerplus.fbreader.plugin.base.PluginView;
import testing.Host;

/**
 * The start: does the host's part for the comic file named by -Dcomic (registers the host's
 * library and settings stand-ins, puts the book into the open intent, starts the reader), waits
 * until the book is shown, writes the screen to -Dpng and prints the page shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartReader {
	@Test
	public void start() throws Exception {
		Host.start();
		final File comic = new File(System.getProperty("comic")).getAbsoluteFile();
		// The book is saved first so it has a library id, then recorded as opened and put into the
		// intent.
		final ActivityController<ComicsReaderActivity> reader = Host.reader(Host.open(Host.book(comic)));
		final PluginView view = reader.get().getReaderView();
		// Host.reader only waits until the view is ready; the current page's bitmap comes later,
		// and drawing before it would show no page.
		Host.waitFor(() -> view.getPageCache().getPageBitmap(view.getPageContent(PageRef.current)) != null);
		final View root = reader.get().getWindow().getDecorView();
		// The decor view has been laid out by now, so its size is the screen size set by the
		// qualifiers.
		final Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(screen));
		final File png = new File(System.getProperty("png", "target/reader.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing page " + view.getPagination().current + " of " + view.getPagination().total + " of " + comic);
		System.out.println("Screen written to " + png);
	}
}
