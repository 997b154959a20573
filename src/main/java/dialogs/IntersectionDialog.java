/*
 * Lists the overlap choices and stores the picked Intersection in ReaderOptions; ChoiceDialog
 * shows the list and refreshes the view.
 */
package dialogs;

import android.app.Activity;

import options.ReaderOptions;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.zenvovel.comics.R;
import resources.StringResources;

/** How much consecutive parts of a zoomed page overlap when scrolling. */
public final class IntersectionDialog extends ChoiceDialog {
	public IntersectionDialog(Activity activity, PluginView view) {
		super(activity, view);
	}

	protected int title() {
		return StringResources.intersection;
	}

	protected int choices() {
		return R.array.intersections;
	}

	/**
	 * The checked row is the enum ordinal, so R.array.intersections must list its entries in
	 * Intersection's declared order.
	 */
	protected int current() {
		return ((ReaderOptions.Intersection) ReaderOptions.get(activity).intersection.getValue()).ordinal();
	}

	protected void apply(int choice) {
		// values()[choice] maps the row back: choice 1 gives small, a 10 percent overlap.
		ReaderOptions.get(activity).intersection.setValue(ReaderOptions.Intersection.values()[choice]);
	}
}
