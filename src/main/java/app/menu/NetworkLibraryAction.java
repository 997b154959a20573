package app.menu;

import actions.ActionType;

final class NetworkLibraryAction extends HostScreenAction {
	NetworkLibraryAction(BaseBookActivity activity) {
		super(activity, ActionType.NETWORK_LIBRARY, false, 0);
	}
}
