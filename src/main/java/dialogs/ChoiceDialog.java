package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import org.geometerplus.fbreader.plugin.base.PluginView;

/** A list of choices of which one is current; picking one applies it to the view. */
public abstract class ChoiceDialog {
	protected final Activity activity;
	protected final PluginView view;

	protected ChoiceDialog(Activity activity, PluginView view) {
		this.activity = activity;
		this.view = view;
	}

	protected abstract int title();

	protected abstract int choices();

	protected abstract int current();

	protected abstract void apply(int choice);

	public AlertDialog show() {
		// The order of choices() must match the indices that current() returns and apply() takes.
		return new AlertDialog.Builder(activity).setTitle(title())
				.setSingleChoiceItems(choices(), current(), (dialog, which) -> {
					// The choice is applied before the view refreshes, and the list closes last.
					apply(which);
					view.refresh();
					dialog.dismiss();
				}).show();
	}
}
