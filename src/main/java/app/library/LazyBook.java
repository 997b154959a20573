/*
 * A book event that carries its book serialized and decodes it on the first getBook call. The
 * string is then dropped, so a failed decode leaves the book null on every later call.
 */
package app.library;

import org.zenvovel.book.Book;
import org.zenvovel.book.BookEvent;
import org.zenvovel.book.BookSerializer;

class LazyBook extends BookEvent {
	private volatile String serializedBook;
	private volatile Book book;

	LazyBook(BookEvent.Type type, String serializedBook) {
		super(type);
		this.serializedBook = serializedBook;
	}

	@Override
	public Book getBook() {
		if (book == null) {
			final String serialized = serializedBook;
			if (serialized != null) {
				try {
					book = BookSerializer.deserializeBook(serialized);
				} catch (Throwable t) {
					t.printStackTrace();
				}
				serializedBook = null;
			}
		}

		return book;
	}
}
