/*
 * Shows a chooser dialog of places to go instead of the current book. It offers the local and
 * network libraries, the previously opened book, up to a few bookmarks to return to, and a close
 * entry. buildItems collects only the entries whose visibility option is on, and ItemAdapter both
 * draws them and handles the tap. When close is the only entry, the dialog is skipped and the app
 * exits at once.
 */
package app.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import org.zenvovel.book.Book;
import org.zenvovel.book.Bookmark;
import org.zenvovel.book.BookIntents;
import org.zenvovel.book.BookmarkQuery;
import org.zenvovel.widget.ReaderView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.library.BookLibrary;
import actions.ActionType;
import app.options.LibraryVisibility;
import app.util3.ActivityUtil;

class LibraryChooserAction extends ReaderAction {
	/**
	 * Each type carries the string resource shown as the row title.
	 */
	private enum ItemType {
		library(StringRes.library),
		networkLibrary(StringRes.networkLibrary),
		previousBook(StringRes.previousBook),
		returnTo(StringRes.returnTo),
		close(StringRes.close);

		public int resourceId;

		ItemType(int resourceId) {
			this.resourceId = resourceId;
		}
	}

	private static class Item {
		public final ItemType type;
		/**
		 * Optional second line; null hides the subtitle view.
		 */
		public final String subtitle;

		Item(ItemType type, String subtitle) {
			this.type = type;
			this.subtitle = subtitle;
		}
	}

	/**
	 * Previous-book entry that carries the book to open, with its title as the subtitle.
	 */
	private static class BookItem extends Item {
		public final Book book;

		BookItem(Book book) {
			super(ItemType.previousBook, book.getTitle());
			this.book = book;
		}
	}

	/**
	 * Return entry that carries the bookmark to jump to, with the bookmark text as the subtitle.
	 */
	private static class ReturnItem extends Item {
		public final Bookmark bookmark;

		ReturnItem(Bookmark bookmark) {
			super(ItemType.returnTo, bookmark.getText());
			this.bookmark = bookmark;
		}
	}

	/**
	 * The same object backs the list and handles clicks, so the index the dialog passes to onClick
	 * is a position in items.
	 */
	private final class ItemAdapter extends BaseAdapter implements DialogInterface.OnClickListener {
		private final List<Item> items;

		ItemAdapter(List<Item> items) {
			this.items = items;
		}

		private void bindView(View view, Item item) {
			((TextView) ActivityUtil.findView(view, IdRes.title))
					.setText(item.type.resourceId);
			final TextView subtitleView = (TextView) ActivityUtil.findView(view, IdRes.subtitle);
			if (item.subtitle != null) {
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText(item.subtitle);
			} else {
				subtitleView.setVisibility(View.GONE);
			}
		}

		@Override
		public Item getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated only when no view is offered for reuse; a reused view is
				// rebound in full, including the subtitle's visibility.
				convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.chooserItem, parent, false);
			}
			bindView(convertView, getItem(position));
			return convertView;
		}

		@Override
		public final void onClick(DialogInterface di, int index) {
			final Item item = getItem(index);
			switch (item.type) {
				case library:
					activity.actionRegistry.run("library");
					break;
				case networkLibrary:
					activity.actionRegistry.run("networkLibrary");
					break;
				case previousBook:
				{
					// Opens the previous book by sending a view intent that carries the book.
					final Intent intent = ActionType.VIEW.createIntent(activity);
					BookIntents.putBook(intent, ((BookItem)item).book);
					activity.startActivity(intent);
					break;
				}
				case returnTo:
				{
					final ReaderView readerView = activity.getReaderView();
					final Bookmark bookmark = ((ReturnItem)item).bookmark;
					if (readerView != null) {
						// The bookmark is deleted from the library before the reader jumps to it,
						// so it will not be offered again. Both steps are skipped when there is no
						// reader view.
						BookLibrary.getInstance(activity).deleteBookmark(bookmark);
						readerView.setBookmark(bookmark);
					}
					break;
				}
				case close:
					activity.actionRegistry.run("exit");
					break;
			}
		}
	}

	LibraryChooserAction(BaseBookActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	protected void run(Object... params) {
		// Does nothing while search is open or the reader view is ready; collapsing the search
		// view also hides the toolbars.
		if (activity.isSearchOpen()) {
			return;
		}
		// Collapsing the search view returns true when it was open, and only then are the toolbars
		// hidden.
		if (activity.collapseSearchView()) {
			activity.hideToolbars(true);
		}
		final ReaderView readerView = activity.getReaderView();
		if (readerView != null && readerView.isReady()) {
			return;
		}
		final List<Item> items = buildItems();
		// The close entry is always added last, so a size of 1 means nothing else is visible and
		// exiting directly takes the place of a one-row dialog.
		if (items.size() > 1) {
			final ItemAdapter adapter = new ItemAdapter(items);
			final AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
					.setAdapter(adapter, adapter)
					.create();
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface di) {
					// The footer is set in onShow, once the dialog's list view exists.
					dialog.getListView()
							.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
				}
			});
			dialog.show();
		} else {
			activity.actionRegistry.run("exit");
		}
	}

	/**
	 * Entries keep a fixed order: library, network library, previous book, return bookmarks, then
	 * close.
	 */
	public List<Item> buildItems() {
		final LibraryVisibility visibility = LibraryVisibility.of(activity);
		final BookLibrary library = BookLibrary.getInstance(activity);
		final List<Item> items = new ArrayList<Item>();
		if (visibility.library.isVisible()) {
			items.add(new Item(ItemType.library, null));
		}
		if (visibility.networkLibrary.isVisible()) {
			items.add(new Item(ItemType.networkLibrary, null));
		}
		if (visibility.previousBook.isVisible()) {
			// Index 1 of the recently opened books is offered as the previous book, and index 0
			// below is the book whose bookmarks are listed.
			Book book = library.getRecentlyOpenedBook(1);
			if (book != null) {
				items.add(new BookItem(book));
			}
		}
		if (visibility.returnTo.isVisible()) {
			final Book book = library.getRecentlyOpenedBook(0);
			if (book != null) {
				List<Bookmark> bookmarks = library.listBookmarks(new BookmarkQuery(book, false, 3));
				// The bookmarks are sorted with Bookmark's comparator before they are added, so
				// the rows follow that order rather than the query's.
				Collections.sort(bookmarks, new Bookmark.BookmarkComparator());
				for (Bookmark bookmark : bookmarks) {
					items.add(new ReturnItem(bookmark));
				}
			}
		}
		items.add(new Item(ItemType.close, null));
		return items;
	}

}
