/*
 * Offers a fixed list of crop percentages, each applied equally to all four sides of the
 * document's pages. The base ChoiceDialog shows the list and refreshes the view after a pick.
 */
package dialog;

import android.app.Activity;

import app.crop.CropMargins;
import dialogs.ChoiceDialog;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.zenvovel.comics.R;
import resources.StringResources;

/** How much of each side of the pages is cut off. */
public final class CropDialog extends ChoiceDialog {
	/**
	 * A picked list index is used directly here, so this needs one entry for each item of
	 * R.array.crops.
	 */
	private static final int[] PERCENTS = { 0, 5, 10, 15 };

	public CropDialog(Activity activity, PluginView view) {
		super(activity, view);
	}

	protected int title() {
		return StringResources.crop;
	}

	protected int choices() {
		return R.array.crops;
	}

	/**
	 * Only the current page's left margin is compared; a value not in PERCENTS gives -1, which
	 * leaves no item checked.
	 */
	protected int current() {
		final float left = view.getDocument().crop.forPage(view.pageIndex).left;
		for (int i = 0; i < PERCENTS.length; ++i) {
			if (PERCENTS[i] == left) {
				return i;
			}
		}
		return -1;
	}

	protected void apply(int choice) {
		final int p = PERCENTS[choice];
		view.getDocument().setCropMargins(new CropMargins(p, p, p, p));
	}
}
