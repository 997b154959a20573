package app.menu;

import actions.ActionType;

final class HelpAction extends HostScreenAction {
	HelpAction(BaseBookActivity activity) {
		super(activity, ActionType.HELP, false, 0);
	}
}
