package actions;

import android.content.Context;
import android.content.Intent;

import config.ReaderConfig;

/** Screens and services of the host reader that the plug-in asks for. */
public enum ActionType {
	VIEW, LIBRARY, BOOKMARKS, EDIT_BOOKMARK, SYNC_START, SYNC_STOP, SYNC_QUICK_SYNC,
	PICK_FILE, NETWORK_LIBRARY, OPEN_READINO, HELP, WHATS_NEW, TOC, PREFERENCES, BOOK_INFO;

	public Intent createIntent(Context context) {
		return new Intent(ReaderConfig.get(context).authorityPrefix() + ".action." + name());
	}
}
