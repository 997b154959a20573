package app.menu;

/**
 * Base for reader actions that must also report whether they are available.
 */
public abstract class CheckedAction extends ReaderAction {

	protected CheckedAction(BaseBookActivity activity) {
		super(activity);
	}

	public abstract boolean isAvailable();

}
