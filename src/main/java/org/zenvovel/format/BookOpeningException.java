/*
 * Signals a failure to open a book, carrying a BookOpeningError and an optional cause under a
 * fixed message.
 */
package org.zenvovel.format;

import androidx.annotation.Keep;

@Keep
public final class BookOpeningException extends BookException {
	public final BookOpeningError error;

	public BookOpeningException(BookOpeningError error) {
		// With no cause, null is passed on.
		this(error, null);
	}

	public BookOpeningException(BookOpeningError error, Throwable cause) {
		super("Book loading failure", cause);
		this.error = error;
	}
}
