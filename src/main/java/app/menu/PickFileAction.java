package app.menu;

import actions.ActionType;

final class PickFileAction extends HostScreenAction {
	PickFileAction(BaseBookActivity activity) {
		super(activity, ActionType.PICK_FILE, false, 24);
	}
}
