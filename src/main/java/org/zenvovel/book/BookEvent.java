package org.zenvovel.book;

/** A change the host library reports about a book. */
public abstract class BookEvent {
	public enum Type {
		Added, Updated, Removed, BookmarksUpdated, BookmarkStyleChanged
	}

	/**
	 * Set once by the subclass constructor and never changed afterwards.
	 */
	public final Type type;

	protected BookEvent(Type type) {
		this.type = type;
	}

	public abstract Book getBook();
}
