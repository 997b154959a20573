/*
 * Menu action that bookmarks the page now shown in the plugin reader view and opens the bookmarks
 * screen with that book and bookmark.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.Intent;

import app.menu.ReaderAction;
import app.library.BookLibrary;
import actions.ActionType;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.book.Bookmark;
import text.TextPosition;
import text.TextRange;

class PluginAddBookmarkAction extends ReaderAction {
    protected PluginAddBookmarkAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when a view exists and has a book; run checks the same thing again and does
        // nothing otherwise.
        final PluginView view = ((BasePluginActivity) activity).getReaderView();
        return view != null && view.getBook() != null;
    }

    @Override
    protected void run(Object... params) {
        final PluginView view = ((BasePluginActivity) activity).getReaderView();
        final Book book = view != null ? view.getBook() : null;
        if (book == null) {
            return;
        }
        String pageBody = view.getPageStartText();
        int curPage = view.getCurPageNo();
        // The range covers the whole start text of the current page: for page 7 with 120
        // characters it runs from (7, 0, 0) to (7, 120, 0), and the text itself is kept as the
        // bookmark text.
        Bookmark bookmark = new Bookmark(
                book,
                "",
                new TextRange(
                        new TextPosition(curPage, 0, 0),
                        new TextPosition(curPage, pageBody.length(), 0),
                        pageBody
                ),
                BookLibrary.getInstance(activity).getDefaultHighlightingStyleId(),
                true
        );
        // The new bookmark is handed to the bookmarks screen in the intent, and that screen opens
        // with no transition animation.
        final Intent intent = ActionType.BOOKMARKS.createIntent(activity);
        BookIntents.putBook(intent, book);
        BookIntents.putBookmark(intent, bookmark);
        ((BasePluginActivity) activity).startActivity(intent);
        ((BasePluginActivity) activity).overridePendingTransition(0, 0);
    }
}
