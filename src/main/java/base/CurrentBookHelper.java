package base;

import android.app.Activity;

import org.zenvovel.book.Book;

/** Shows which book is open: its title is the activity's title. */
public abstract class CurrentBookHelper {
	public static void update(Activity activity, Book book) {
		// book must not be null; its title replaces the activity's title.
		activity.setTitle(book.getTitle());
	}
}
