package progress;

import java.util.Objects;

/** How far a book is read: the current page out of the page count. */
public final class ReadingProgress {
	public final int current;
	public final int total;

	private ReadingProgress(int current, int total) {
		this.current = current;
		this.total = total;
	}

	public static ReadingProgress of(int current, int total) {
		return new ReadingProgress(current, total);
	}

	@Override
	public boolean equals(Object o) {
		// Equal when both numbers match, e.g. 3 of 10 equals any other 3 of 10. hashCode uses the
		// same two fields.
		return o instanceof ReadingProgress other && other.current == current && other.total == total;
	}

	@Override
	public int hashCode() {
		return Objects.hash(current, total);
	}
}
