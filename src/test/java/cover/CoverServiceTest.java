/*
 * Drives the cover service the way a host app would: it binds to CBZCoverService under
 * Robolectric, sends a Message carrying a file URI and a wanted size, and reads the Bitmap out of
 * the reply. Host.start runs before each test. setUp then wraps the service's binder in a
 * Messenger, and cover sends every request through it. The tests check that a ZIP and a RAR with
 * the same pages give the same bounded cover, and that unreadable or missing files get no cover
 * while later requests are still answered.
 */
package cover;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import org.geometerplus.android.fbreader.formatPlugin.CBZCoverService;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Messenger service;

	@Before
	public void setUp() throws Exception {
		Host.start();
		service = new Messenger(Robolectric.buildService(CBZCoverService.class).create().get().onBind(new Intent()));
	}

	/** What the host gets back for the file at the size. */
	private Bitmap cover(File file, int width, int height) throws Exception {
		// The reply is copied with Message.obtain(message) because the Looper recycles a message
		// once its handler returns, so the original's data would be gone by the time the test
		// reads it.
		final AtomicReference<Message> reply = new AtomicReference<>();
		final Message request = Message.obtain();
		request.getData().putString("uri", Uri.fromFile(file).toString());
		request.getData().putInt("width", width);
		request.getData().putInt("height", height);
		request.replyTo = new Messenger(new Handler(Looper.getMainLooper(), message -> {
			reply.set(Message.obtain(message));
			return true;
		}));
		service.send(request);
		Host.waitFor(() -> reply.get() != null);
		// Each reply must echo the requested uri next to the cover.
		assertEquals(Uri.fromFile(file).toString(), reply.get().getData().getString("uri"));
		return reply.get().getData().getParcelable("cover");
	}

	@Test
	public void cbzAndCbrGiveTheirFirstPageAtTheClampedSize() throws Exception {
		final Object[] pages = { "b.png", Host.png(10, 10, Color.BLUE), "a.png", Host.png(1200, 1700, Color.RED) };
		// The same name/bytes pairs are packed once as ZIP and once as RAR, so both formats must
		// produce the same cover.
		for (File comic : new File[] { Host.zip(folder.newFile("a.cbz"), pages), Host.rar(folder.newFile("a.cbr"), pages) }) {
			// asked for 1000 x 20: rendered within 300 x 75
			final Bitmap cover = cover(comic, 1000, 20);
			// 37 x 53 stays inside the bounds and keeps the page's shape (37/53 ≈ 0.70, 1200/1700
			// ≈ 0.71). The red a.png is the page used, although the blue b.png is stored before
			// it.
			assertEquals(37, cover.getWidth());
			assertEquals(53, cover.getHeight());
			assertEquals(Color.RED, cover.getPixel(10, 10));
		}
	}

	@Test
	public void aFileThatIsNoComicHasNoCoverAndTheServiceGoesOn() throws Exception {
		assertNull(cover(Host.write(folder.newFile("notes.cbz"), "text".getBytes("UTF-8")), 100, 100));
		assertNull(cover(new File(folder.getRoot(), "missing.cbz"), 100, 100));
		// A valid comic after two failed requests shows that the service still answers.
		assertNotNull(cover(Host.zip(folder.newFile("a.cbz"), "a.png", Host.png(100, 150, Color.RED)), 100, 150));
	}
}
