package bitmaps;

/** A page's size in pixels. */
public final class PageSize {
	public final float width;
	public final float height;

	public PageSize(int width, int height) {
		// The ints are kept as floats; values up to 2^24 convert exactly.
		this.width = width;
		this.height = height;
	}
}
