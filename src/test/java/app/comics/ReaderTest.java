package app.comics;

import static org.junit.Assert.*;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import org.geometerplus.fbreader.plugin.base.PluginView;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	private File cbz() throws Exception {
		return Host.zip(folder.newFile("book.cbz"), "p1.png", Host.png(60, 80, Color.RED), "p2.png", Host.png(60, 80, Color.GREEN),
				"p3.png", Host.png(60, 80, Color.BLUE));
	}

	private static int screenPixel(ComicsReaderActivity activity, int x, int y) {
		final View root = activity.getWindow().getDecorView();
		final Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		return screen.getPixel(x, y);
	}

	@Test
	public void opensAComicAtPageOne() throws Exception {
		final ActivityController<ComicsReaderActivity> reader = Host.reader(Host.open(Host.book(cbz())));
		final PluginView view = reader.get().getReaderView();
		assertEquals(1, view.getPagination().current);
		assertEquals(3, view.getPagination().total);
		Host.waitFor(() -> screenPixel(reader.get(), view.getWidth() / 2, view.getHeight() / 2) == Color.RED);
	}
}
