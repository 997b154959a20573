package app.menu;

/** Opens the search field in the toolbar. */
final class SearchAction extends ReaderAction {
	SearchAction(BaseBookActivity activity) {
		super(activity);
	}

	@Override
	protected void run(Object... params) {
		activity.showSearch();
	}
}
