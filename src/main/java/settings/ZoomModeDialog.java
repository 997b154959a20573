package settings;

import android.app.Activity;

import dialogs.ChoiceDialog;
import options.ReaderOptions;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.zenvovel.comics.R;
import resources.StringResources;

/** How a page is fitted when it is shown: whole, or its width filling the view. */
public final class ZoomModeDialog extends ChoiceDialog {
	public ZoomModeDialog(Activity activity, PluginView view) {
		super(activity, view);
	}

	protected int title() {
		return StringResources.zoomMode;
	}

	protected int choices() {
		return R.array.zoomModes;
	}

	protected int current() {
		// The choice index is the enum ordinal, so the zoomModes array must list the modes in enum
		// order.
		return ((ReaderOptions.ZoomMode) ReaderOptions.get(activity).zoomMode.getValue()).ordinal();
	}

	protected void apply(int choice) {
		ReaderOptions.get(activity).zoomMode.setValue(ReaderOptions.ZoomMode.values()[choice]);
		// Reopens the current page so that the new mode takes effect.
		view.gotoPage(view.pageIndex, false);
	}
}
