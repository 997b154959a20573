/*
 * Applies one named color profile to the open reader. Running it switches off the sync option,
 * hands the name to the reader view, syncs the configuration and then rebuilds the activity.
 * Without a reader view, running it does nothing.
 */
package app.menu;

import org.zenvovel.widget.ReaderView;

import app.theme.ConfigAccess;
import options.ReaderOptions;
import theming.ConfigSync;

public class ColorProfileAction extends CheckedAction {
	/**
	 * Profile name this action applies; it is fixed when the action is built, one instance per
	 * profile.
	 */
	private final String colorProfileName;

	public ColorProfileAction(BaseBookActivity baseActivity, String colorProfileName) {
		super(baseActivity);
		this.colorProfileName = colorProfileName;
	}

	@Override
	public boolean isChecked() {
		ReaderView readerView = activity.getReaderView();
		return readerView != null && !colorProfileName.equals(ReaderOptions.get(activity).colorProfileName.getValue());
	}

	@Override
	protected void run(Object... params) {
		ReaderView readerView = activity.getReaderView();
		if (readerView == null) {
			return;
		}
		// The sync option is cleared before the profile changes and before the explicit
		// ConfigSync.sync call below.
		ConfigAccess.getInstance(activity).syncOption.setValue(false);
		readerView.setColorProfileName(colorProfileName);
		ConfigSync.sync(activity);
		// The activity is recreated last, so that it is rebuilt after the new profile and the sync
		// have been applied.
		activity.recreate();
	}
}
