package app.menu;

import org.zenvovel.widget.ReaderView;

import app.config.ConfigAccess;
import app.sync.ConfigSync;

/**
 * Menu action that switches the reader to one named color profile, then syncs config and recreates
 * the activity so the new colors apply.
 */
public class ColorProfileAction extends ReaderAction {
	private final String colorProfileName;

	public ColorProfileAction(BaseBookActivity baseActivity, String colorProfileName) {
		super(baseActivity);
		this.colorProfileName = colorProfileName;
	}

	@Override
	public boolean isChecked() {
		ReaderView readerView = activity.getReaderView();
		return readerView != null && !colorProfileName.equals(readerView.getSettings().colorProfileName);
	}

	@Override
	protected void perform(Object... params) {
		ReaderView readerView = activity.getReaderView();
		if (readerView == null) {
			return;
		}
		// Option sync is turned off before the profile is written, and the change is pushed with
		// ConfigSync right after.
		ConfigAccess.get(activity).syncOption.setEnabled(false);
		readerView.setColorProfileName(colorProfileName);
		ConfigSync.sync(activity);
		activity.recreate();
	}
}
