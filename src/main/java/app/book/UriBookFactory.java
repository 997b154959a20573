/*
 * Builds a Book from URI strings: each string is parsed into a Uri, and one whose parsing throws
 * is logged and left out.
 */
package app.book;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.zenvovel.book.Book;
import org.zenvovel.book.Books;

public class UriBookFactory implements Books.Factory {
    @Override
    public Book create(long id, List uriStrings, String encoding, String language, String title) {
        ArrayList<Uri> uris = new ArrayList<Uri>();

        for (String s : (List<String>) uriStrings) {
            try {
                uris.add(Uri.parse(s));
            } catch (Exception e) {
                Log.d("FBREADER", "uri parsing failure: " + s, e);
            }
        }

        // Book takes title, language and encoding in the reverse of this method's parameter order.
        return new Book(id, uris, title, language, encoding);
    }
}
