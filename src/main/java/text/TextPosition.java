package text;

/** A place in a book: paragraph (a comic's page), element and character index. */
public class TextPosition {
	private final int paragraphIndex;
	private final int elementIndex;
	private final int charIndex;

	/**
	 * Immutable. BookSerializer writes it as [paragraph, element, char].
	 */
	public TextPosition(int paragraphIndex, int elementIndex, int charIndex) {
		this.paragraphIndex = paragraphIndex;
		this.elementIndex = elementIndex;
		this.charIndex = charIndex;
	}

	public int getParagraphIndex() {
		return paragraphIndex;
	}

	public int getElementIndex() {
		return elementIndex;
	}

	public int getCharIndex() {
		return charIndex;
	}
}
