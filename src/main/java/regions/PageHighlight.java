package regions;

import java.util.List;

import app.text.TextRegion;
import org.zenvovel.book.Bookmark;

/** The rectangles a bookmark covers on a page. */
public final class PageHighlight extends TextRegion {
	public final Bookmark bookmark;

	public PageHighlight(Bookmark bookmark, List rects) {
		// The long id is narrowed to int; an unsaved bookmark passes -1.
		super(rects, (int) bookmark.getId(), bookmark.getParagraphIndex(), 0, bookmark.getElementIndex());
		this.bookmark = bookmark;
	}
}
