package start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import org.geometerplus.android.fbreader.formatPlugin.CBZCoverService;
import testing.Host;

/**
 * The host's part for a cover: binds to the cover service, asks for the cover of the comic file
 * named by -Dcomic at -Dwidth x -Dheight, writes it to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverExample {
	@Test
	public void cover() throws Exception {
		Host.start();
		// Without -Dcomic, getProperty gives null and the File constructor throws
		// NullPointerException.
		final File comic = new File(System.getProperty("comic")).getAbsoluteFile();
		final Messenger service = new Messenger(Robolectric.buildService(CBZCoverService.class).create().get().onBind(new Intent()));
		final AtomicReference<Message> reply = new AtomicReference<>();
		final Message request = Message.obtain();
		request.getData().putString("uri", Uri.fromFile(comic).toString());
		// Integer.getInteger falls back to 300 by 425 when a property is unset or not a number.
		request.getData().putInt("width", Integer.getInteger("width", 300));
		request.getData().putInt("height", Integer.getInteger("height", 425));
		request.replyTo = new Messenger(new Handler(Looper.getMainLooper(), message -> {
			// The looper recycles a message once it has been handled, so a copy is kept.
			reply.set(Message.obtain(message));
			return true;
		}));
		service.send(request);
		Host.waitFor(() -> reply.get() != null);
		final Bitmap cover = reply.get().getData().getParcelable("cover");
		if (cover == null) {
			System.out.println("No cover for " + comic);
			return;
		}
		final File png = new File(System.getProperty("png", "target/cover.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			cover.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Cover " + cover.getWidth() + "x" + cover.getHeight() + " of " + comic + " written to " + png);
	}
}
