package org.zenvovel.book;

import java.util.List;

public abstract class Books {
	/** Makes a book from the values the host library keeps for it. */
	public interface Factory {
		/**
		 * Called with one book's stored id, uris, encoding, language and title.
		 */
		Book create(long id, List uriStrings, String encoding, String language, String title);
	}
}
