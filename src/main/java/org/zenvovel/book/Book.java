/*
 * A book record that also copies its URI list; changesFrom delegates to updateFrom with fixed
 * arguments.
 */
package org.zenvovel.book;

import java.util.List;

public final class Book extends AbstractBook {
	public Book(long bookId, List uris, String title, String sortKey, String encoding) {
		super(bookId, title, sortKey, encoding);
		_uris.addAll(uris);
	}

	public int changesFrom(Book protoBook) {
		return this.updateFrom(protoBook, 2047, false);
	}
}
