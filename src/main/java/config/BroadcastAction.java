package config;

import android.content.Context;

/** Broadcasts the host reader sends; each action name is built from the host's prefix. */
public enum BroadcastAction {
	LIBRARY_BOOK, LIBRARY_BUILD, SYNC_UPDATED, CONFIG_OPTION_CHANGE;

	public String actionFor(Context context) {
		// The name comes from the constant, so LIBRARY_BOOK gives
		// "org.zenvovel.reader.action.LIBRARY_BOOK"; renaming a constant changes it.
		return ReaderConfig.get(context).action(name());
	}
}
