package app.document;

/** A book that cannot be opened; the message says why, for the reader. */
public class BookOpenException extends Exception {
	public BookOpenException(String message) {
		super(message);
	}
}
