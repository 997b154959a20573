package app.menu;

import actions.ActionType;

final class PreferencesAction extends HostScreenAction {
	PreferencesAction(BaseBookActivity activity) {
		super(activity, ActionType.PREFERENCES, false, 21);
	}
}
