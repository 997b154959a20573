package reader;

/** The way pages move when turned. */
public enum ScrollDirection {
	leftToRight(true), rightToLeft(true), up(false), down(false);

	/**
	 * Decides whether x or y drives a page-turn animation.
	 */
	public final boolean isHorizontal;

	ScrollDirection(boolean isHorizontal) {
		this.isHorizontal = isHorizontal;
	}
}
