package covers;

import android.graphics.Bitmap;

/** Where a book's cover comes from. */
public abstract class CoverSource {
	/** Null when there is no cover. */
	public abstract Bitmap getBitmap();
}
