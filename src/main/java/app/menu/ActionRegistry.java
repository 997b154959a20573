package app.menu;

import android.content.Context;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import app.util3.TriState;
import prefs.PrefsProvider;

/**
 * The reader's actions by id. Between reset() and enable() (while a book opens) the menus show
 * them disabled.
 * The static registry holds the key bindings: group "Keys", name the key code (with ":long" for a
 * long press), value the action id; the volume keys scroll by default.
 */
public final class ActionRegistry {
	private final Map<String, ReaderAction> actions = new HashMap<>();
	private volatile boolean ready = true;
	private PrefsProvider bindings;

	private static final ActionRegistry keys = new ActionRegistry();

	public static ActionRegistry get(Context context) {
		synchronized (keys) {
			if (keys.bindings == null) {
				keys.bindings = PrefsProvider.getInstance(context);
			}
		}
		return keys;
	}

	public void register(String id, ReaderAction action) {
		actions.put(id, action);
	}

	public boolean run(String id) {
		final ReaderAction action = id != null ? actions.get(id) : null;
		return action != null && action.execute();
	}

	public boolean isVisible(String id) {
		final ReaderAction action = actions.get(id);
		return action != null && action.isVisible();
	}

	public boolean isEnabled(String id) {
		final ReaderAction action = actions.get(id);
		return ready && action != null && action.isEnabled();
	}

	public TriState getCheckState(String id) {
		final ReaderAction action = actions.get(id);
		return action != null ? action.getCheckState() : TriState.UNDEFINED;
	}

	/** Actions show disabled until enable(). */
	public void reset() {
		ready = false;
	}

	public void enable() {
		ready = true;
	}

	/** The action bound to the key, or null. */
	public String getActionId(int keyCode, boolean longPress) {
		final String fallback;
		if (longPress) {
			fallback = "none";
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			fallback = "volumeKeyScrollForward";
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			fallback = "volumeKeyScrollBackward";
		} else {
			fallback = "none";
		}
		final String id = bindings.newString("Keys", keyCode + (longPress ? ":long" : ""), fallback).getValue();
		return "none".equals(id) ? null : id;
	}

	public boolean hasBinding(int keyCode, boolean longPress) {
		return getActionId(keyCode, longPress) != null;
	}
}
