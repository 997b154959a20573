package cover;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.geometerplus.fbreader.plugin.base.CoverBitmapLoader;
import org.geometerplus.fbreader.plugin.base.PluginApplication;
import org.zenvovel.filesystem.UriFile;

/**
 * Renders book covers for the host. The host binds, then sends messages whose data holds "uri"
 * (the book file's uri) and "width", "height" (the wanted size), with replyTo set; the reply's
 * data holds the same "uri" and, when the file has a cover, "cover" (a Bitmap). Requests are
 * answered one at a time, off the main thread.
 */
public class CoverService extends Service {
	private HandlerThread thread;
	private Messenger messenger;

	@Override
	public void onCreate() {
		super.onCreate();
		thread = new HandlerThread("covers");
		thread.start();
		// The handler runs on the covers thread, so requests are handled one at a time and never
		// on the main thread.
		messenger = new Messenger(new Handler(thread.getLooper(), this::answer));
	}

	private boolean answer(Message request) {
		final Bundle data = request.getData();
		final String uri = data.getString("uri");
		Bitmap cover = null;
		// Any runtime failure while loading leaves cover null, so the host still gets a reply.
		try {
			final UriFile file = UriFile.createFileByUri(this, Uri.parse(uri));
			if (file != null) {
				cover = CoverBitmapLoader.getScaledCover((PluginApplication) getApplication(), file, data.getInt("width"), data.getInt("height"));
			}
		} catch (RuntimeException ignored) {
		}
		// The reply keeps request.what so the host can pair it with its request.
		final Message reply = Message.obtain(null, request.what);
		reply.getData().putString("uri", uri);
		reply.getData().putParcelable("cover", cover);
		try {
			// Without replyTo, the cover is made but not sent.
			if (request.replyTo != null) {
				request.replyTo.send(reply);
			}
		} catch (RemoteException ignored) {
		}
		// true marks the message as handled.
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		// quitSafely lets messages already due finish before the thread ends.
		thread.quitSafely();
		super.onDestroy();
	}
}
