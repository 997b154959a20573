package app.menu;

import android.app.Activity;

import dialog.DialogBuilder;

abstract class DialogUtil {
	static DialogBuilder create(Activity activity) {
		return new DialogBuilder(activity);
	}

	static void show(Activity activity, DialogBuilder dialog) {
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
