package app.menu;

import app.util3.TriState;

/** Something the reader does when a menu item, a key or a tap names it. */
public abstract class ReaderAction {
	protected final BaseBookActivity activity;

	protected ReaderAction(BaseBookActivity activity) {
		this.activity = activity;
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isEnabled() {
		return true;
	}

	protected abstract void run(Object... params);

	/** Runs the action if it is visible and enabled; true when it ran. */
	public final boolean execute(Object... params) {
		if (!isVisible() || !isEnabled()) {
			return false;
		}
		run(params);
		return true;
	}

	/** Checked actions report their state; others have none. */
	TriState getCheckState() {
		if (this instanceof CheckedAction) {
			return ((CheckedAction) this).isChecked() ? TriState.TRUE : TriState.FALSE;
		}
		return TriState.UNDEFINED;
	}
}
