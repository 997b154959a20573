package app.crop;

import android.graphics.Rect;

/** How much of each side of a page is cut off, in percent of the page's size. */
public final class CropMargins {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;

	public CropMargins(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public boolean isEmpty() {
		return left == 0 && top == 0 && right == 0 && bottom == 0;
	}

	/** The part of a width x height page that is kept. */
	public Rect cropRect(float width, float height) {
		return new Rect(Math.round(width * left / 100f), Math.round(height * top / 100f),
				Math.round(width * (100f - right) / 100f), Math.round(height * (100f - bottom) / 100f));
	}

	public float croppedWidth(float width) {
		return width * (100f - left - right) / 100f;
	}

	public float croppedHeight(float height) {
		return height * (100f - top - bottom) / 100f;
	}
}
