package covers;

import android.graphics.Bitmap;

/** A cover image that is handed out at most at a given size. */
public final class CoverImage {
	private final Bitmap bitmap;

	CoverImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The cover scaled down, keeping its proportions, to fit maxWidth x maxHeight. */
	public Bitmap getBitmap(int maxWidth, int maxHeight) {
		// Capped at 1, so covers are never enlarged: 600x900 into 300x300 gives scale 1/3 and
		// 200x300.
		final float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		if (scale == 1f) {
			return bitmap;
		}
		// At least 1 pixel each way, since a 0 size makes createScaledBitmap throw.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}
}
