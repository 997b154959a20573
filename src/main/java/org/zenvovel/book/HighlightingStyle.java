package org.zenvovel.book;

/** A bookmark highlighting style of the host library. */
public final class HighlightingStyle {
	/**
	 * Matches Bookmark's styleId. The name is empty when the library sends none.
	 */
	public final int id;
	public final String name;

	public HighlightingStyle(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
