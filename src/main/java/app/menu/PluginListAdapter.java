package app.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import config.ReaderConfig;

/** The host's plug-ins (the apps that open books for it); a tap shows the chosen one's details. */
final class PluginListAdapter extends ArrayAdapter<ResolveInfo> implements DialogInterface.OnClickListener {
	private final BaseBookActivity activity;

	PluginListAdapter(BaseBookActivity activity) {
		super(activity, android.R.layout.simple_list_item_1, plugins(activity));
		this.activity = activity;
	}

	private static List<ResolveInfo> plugins(BaseBookActivity activity) {
		return activity.getPackageManager().queryIntentActivities(
				new Intent(ReaderConfig.get(activity).openAction().getName()), PackageManager.MATCH_ALL);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).loadLabel(activity.getPackageManager()));
		return view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", getItem(which).activityInfo.packageName, null)));
	}
}
