package app.document;

import android.graphics.Bitmap;

import org.zenvovel.filesystem.UriFile;

/** Renders a book's cover from its file. */
public abstract class CoverSource {
	public final Bitmap render(UriFile file, int width, int height) {
		return renderCover(file, width, height);
	}

	/** Null when there is no cover. */
	public abstract Bitmap renderCover(UriFile file, int width, int height);
}
