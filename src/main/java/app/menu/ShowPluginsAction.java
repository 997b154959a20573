/*
 * Lists the plugins in a titled dialog. PluginListAdapter supplies the rows and also handles taps.
 */
package app.menu;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ShowPluginsAction extends ReaderAction {
	public ShowPluginsAction(BaseBookActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	protected void run(Object... params) {
		// A new adapter is built each time the action runs.
		PluginListAdapter adapter = new PluginListAdapter(activity);
		final AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
				.setTitle(StringRes.itemListTitle)
				.setAdapter(adapter, adapter)
				.create();
		// The footer is replaced only after the dialog is shown, when its list view exists.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface di) {
				dialog.getListView()
						.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
			}
		});
		dialog.show();
	}
}
