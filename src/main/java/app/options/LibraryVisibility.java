package app.options;

import android.content.Context;

import prefs.BooleanPref;
import prefs.PrefsProvider;

/** Which rows the library chooser shows. */
public final class LibraryVisibility {
	public static final class Item {
		private final BooleanPref visible;

		Item(PrefsProvider prefs, String name) {
			visible = prefs.newBoolean("ReadingModeMenu", name, true);
		}

		public boolean isVisible() {
			return visible.getValue();
		}
	}

	private static volatile LibraryVisibility instance;

	public final Item library;
	public final Item networkLibrary;
	public final Item previousBook;
	public final Item returnTo;

	private LibraryVisibility(PrefsProvider prefs) {
		library = new Item(prefs, "Library");
		networkLibrary = new Item(prefs, "NetworkLibrary");
		previousBook = new Item(prefs, "PreviousBook");
		returnTo = new Item(prefs, "ReturnTo");
	}

	public static LibraryVisibility of(Context context) {
		if (instance == null) {
			instance = new LibraryVisibility(PrefsProvider.getInstance(context));
		}
		return instance;
	}
}
