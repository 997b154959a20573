/*
 * Holds a start position, an end position and the text between them; it only stores them and
 * checks nothing about their order or nulls.
 */
package text;

/** The text between two positions. */
public class TextRange {
	public final TextPosition start;
	public final TextPosition end;
	public final String text;

	public TextRange(TextPosition start, TextPosition end, String text) {
		this.start = start;
		this.end = end;
		this.text = text;
	}
}
