/*
 * Lists the scrolling orders and stores the picked PageWay in ReaderOptions; ChoiceDialog shows
 * the list and refreshes the view.
 */
package dialogs;

import android.app.Activity;

import options.ReaderOptions;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.zenvovel.comics.R;
import resources.StringResources;

/** The order in which scrolling visits the parts of a zoomed page. */
public final class PageWayDialog extends ChoiceDialog {
	public PageWayDialog(Activity activity, PluginView view) {
		super(activity, view);
	}

	protected int title() {
		return StringResources.pageWay;
	}

	protected int choices() {
		return R.array.pageWays;
	}

	protected int current() {
		// The checked row is the enum ordinal, so R.array.pageWays must list rows first and
		// columns second.
		return ((ReaderOptions.PageWay) ReaderOptions.get(activity).pageWay.getValue()).ordinal();
	}

	protected void apply(int choice) {
		// Choice 1 maps back to PageWay.columns.
		ReaderOptions.get(activity).pageWay.setValue(ReaderOptions.PageWay.values()[choice]);
	}
}
