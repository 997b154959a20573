package covers;

import android.graphics.Bitmap;

/** Loads covers; the last one loaded is kept until clear(). */
public final class CoverManager {
	private static final CoverManager instance = new CoverManager();

	private CoverSource lastSource;
	private CoverImage lastImage;

	public static CoverManager getInstance() {
		return instance;
	}

	/** Null when the source has no cover. */
	public synchronized CoverImage load(CoverSource source) {
		// Compared by identity: a distinct but equal source reloads, and the same source returns
		// the cached image even if its bitmap changed.
		if (source != lastSource) {
			final Bitmap bitmap = source.getBitmap();
			lastSource = source;
			lastImage = bitmap != null ? new CoverImage(bitmap) : null;
		}
		return lastImage;
	}

	public synchronized void clear() {
		lastSource = null;
		lastImage = null;
	}
}
