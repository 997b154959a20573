package app.pageview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.library.BookLibrary;

import org.zenvovel.book.HighlightingStyle;

public abstract class HighlightingStyles {
    /**
     * Keyed by style id; if two styles share an id, the later one replaces the earlier.
     */
    public static Map getStylesById(Context context) {
        final Map stylesById = new HashMap();

        for (HighlightingStyle style : BookLibrary.getInstance(context).listHighlightingStyles()) {
            stylesById.put(
                    style.id,
                    style
            );
        }
        return stylesById;
    }
}
