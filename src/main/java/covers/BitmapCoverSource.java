package covers;

import android.graphics.Bitmap;

/** A cover that is already rendered. */
public final class BitmapCoverSource extends CoverSource {
	private final Bitmap bitmap;

	public BitmapCoverSource(Bitmap bitmap) {
		// Handed out as given on each call; null means no cover.
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
}
