package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import actions.ActionType;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.widget.ReaderView;

/** Opens a screen of the host reader, with the open book when the screen is about it. */
abstract class HostScreenAction extends ReaderAction {
	private final ActionType type;
	private final boolean withBook;
	private final int requestCode;

	HostScreenAction(BaseBookActivity activity, ActionType type, boolean withBook, int requestCode) {
		super(activity);
		this.type = type;
		this.withBook = withBook;
		this.requestCode = requestCode;
	}

	@Override
	public boolean isEnabled() {
		return !withBook || book() != null;
	}

	Book book() {
		final ReaderView view = activity.getReaderView();
		return view != null ? view.getBook() : null;
	}

	@Override
	protected void run(Object... params) {
		final Intent intent = type.createIntent(activity);
		if (withBook) {
			BookIntents.putBook(intent, book());
		}
		try {
			if (requestCode > 0) {
				activity.startActivityForResult(intent, requestCode);
			} else {
				activity.startActivity(intent);
			}
		} catch (ActivityNotFoundException ignored) {
		}
	}
}
