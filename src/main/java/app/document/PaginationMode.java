package app.document;

/** Where the reader is: the current page (1-based) of total. */
public final class PaginationMode {
	public final int current;
	public final int total;

	public PaginationMode(int current, int total) {
		this.current = current;
		this.total = total;
	}
}
