package text;

/** A stored reading position and the time it was stored. */
public class TimestampedPosition {
	public final TextPosition position;
	public final long timestamp;

	public TimestampedPosition(int paragraphIndex, int elementIndex, int charIndex, long timestamp) {
		// Builds its own TextPosition from the three indexes given.
		this.position = new TextPosition(paragraphIndex, elementIndex, charIndex);
		this.timestamp = timestamp;
	}
}
