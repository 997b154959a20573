package app.menu;

/**
 * Base for reader actions that also report a checked state, which the menus show as
 * the item's check mark; whether the action runs is isEnabled's.
 */
public abstract class CheckedAction extends ReaderAction {

	protected CheckedAction(BaseBookActivity activity) {
		super(activity);
	}

	public abstract boolean isChecked();

}
