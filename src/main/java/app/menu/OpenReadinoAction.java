package app.menu;

import actions.ActionType;

final class OpenReadinoAction extends HostScreenAction {
	OpenReadinoAction(BaseBookActivity activity) {
		super(activity, ActionType.OPEN_READINO, true, 0);
	}
}
