package reader;

/** A page relative to the one shown. */
public enum PageRef {
	/**
	 * Returned by getPageAt to tell which page lies under a point.
	 */
	current, next, previous
}
