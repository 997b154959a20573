package app.menu;

import actions.ActionType;

final class BookInfoAction extends HostScreenAction {
	BookInfoAction(BaseBookActivity activity) {
		super(activity, ActionType.BOOK_INFO, true, 23);
	}
}
