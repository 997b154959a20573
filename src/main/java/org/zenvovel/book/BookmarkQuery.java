/*
 * Describes one page of a book's bookmarks, filtered by visibility, with a page size; paging
 * starts at page 0, and each next() returns a new query one page further on while leaving this one
 * unchanged.
 */
package org.zenvovel.book;

/** One page of a book's bookmarks; next() asks for the following page. */
public final class BookmarkQuery {
	public final Book book;
	public final boolean visible;
	public final int limit;
	public final int page;

	public BookmarkQuery(Book book, int limit) {
		this(book, true, limit);
	}

	public BookmarkQuery(Book book, boolean visible, int limit) {
		this(book, visible, limit, 0);
	}

	private BookmarkQuery(Book book, boolean visible, int limit, int page) {
		this.book = book;
		this.visible = visible;
		this.limit = limit;
		this.page = page;
	}

	public BookmarkQuery next() {
		return new BookmarkQuery(book, visible, limit, page + 1);
	}
}
