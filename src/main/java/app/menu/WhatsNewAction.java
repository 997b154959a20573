package app.menu;

import actions.ActionType;

final class WhatsNewAction extends HostScreenAction {
	WhatsNewAction(BaseBookActivity activity) {
		super(activity, ActionType.WHATS_NEW, false, 0);
	}
}
