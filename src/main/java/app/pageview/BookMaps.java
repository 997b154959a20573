package app.pageview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.library.BookLibrary;

import org.zenvovel.book.HighlightingStyle;

public abstract class BookMaps {
    /**
     * Keyed by style id; if two styles share an id, the later one replaces the earlier.
     */
    public static Map getBooksById(Context context) {
        final Map booksById = new HashMap();

        for (HighlightingStyle book : BookLibrary.getInstance(context).listHighlightingStyles()) {
            booksById.put(
                    book.id,
                    book
            );
        }
        return booksById;
    }
}
