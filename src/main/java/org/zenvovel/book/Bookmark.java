package org.zenvovel.book;

import java.util.Comparator;

import text.TextPosition;
import text.TextRange;

/**
 * A marked range of a book; for a comic the paragraph index is the page index. The id is -1
 * until the host library has saved the bookmark.
 */
public final class Bookmark {
	/**
	 * Not final: update() and deserializeBookmark overwrite it.
	 */
	long id = -1;
	final long bookId;
	final String bookTitle;
	final String modelId;
	final TextPosition start;
	final TextPosition end;
	final String text;
	final int styleId;
	final boolean visible;
	final long timestamp;

	public Bookmark(Book book, String modelId, TextRange range, int styleId, boolean visible) {
		// The timestamp is taken now; BookmarkComparator orders by it.
		this(book.getId(), book.getTitle(), modelId, range.start, range.end, range.text, styleId, visible, System.currentTimeMillis());
	}

	Bookmark(long bookId, String bookTitle, String modelId, TextPosition start, TextPosition end, String text, int styleId,
			boolean visible, long timestamp) {
		this.bookId = bookId;
		this.bookTitle = bookTitle;
		this.modelId = modelId;
		this.start = start;
		this.end = end;
		this.text = text;
		this.styleId = styleId;
		this.visible = visible;
		this.timestamp = timestamp;
	}

	public long getId() {
		return id;
	}

	public long getBookId() {
		return bookId;
	}

	public String getText() {
		return text;
	}

	/**
	 * Same value as getParagraphIndex; both read the start position.
	 */
	public int getPageIndex() {
		return start.getParagraphIndex();
	}

	public int getParagraphIndex() {
		return start.getParagraphIndex();
	}

	public int getElementIndex() {
		return start.getElementIndex();
	}

	public TextPosition getEnd() {
		return end;
	}

	public int getStyleId() {
		return styleId;
	}

	/** Takes the id the library gave the saved copy of this bookmark. */
	public void update(Bookmark saved) {
		// A null argument leaves the id unchanged, still -1 if never saved.
		if (saved != null) {
			id = saved.id;
		}
	}

	/** Newest first. */
	public static class BookmarkComparator implements Comparator<Bookmark> {
		@Override
		public int compare(Bookmark b0, Bookmark b1) {
			// Arguments are swapped so larger timestamps sort first; equal times compare as 0.
			return Long.compare(b1.timestamp, b0.timestamp);
		}
	}
}
