package app.menu;

import actions.ActionType;

final class TableOfContentsAction extends HostScreenAction {
	TableOfContentsAction(BaseBookActivity activity) {
		super(activity, ActionType.TOC, true, 25);
	}
}
