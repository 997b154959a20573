/*
 * Opens a library screen for the book in the reader view. It builds two intents that both carry
 * the book: one for the library action named in the reader configuration, and one for the built-in
 * library action type. The configured intent is used only when it resolves to an activity signed
 * like this app. If it does not, or if launching it throws ActivityNotFoundException, the built-in
 * intent is started.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.menu.BaseBookActivity;
import app.menu.ReaderAction;
import actions.ActionType;
import config.ReaderConfig;
import org.zenvovel.book.BookIntents;
import org.zenvovel.widget.ReaderView;

class PluginOpenLibraryAction extends ReaderAction {
    PluginOpenLibraryAction(BaseBookActivity activity) {
        super(activity);
    }

    /**
     * Returns false when no default handler resolves or the result has no activity info, and true
     * only for SIGNATURE_MATCH between this package and the target's package.
     */
    private boolean canLaunchSafely(Intent intent) {
        final PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        final ResolveInfo resolveInfo =
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveInfo == null) {
            return false;
        }

        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return false;
        }

        return packageManager.checkSignatures(
                activity.getPackageName(), activityInfo.packageName) == PackageManager.SIGNATURE_MATCH;
    }

    @Override
    protected void run(Object... params) {
        final ReaderView view = activity.getReaderView();
        // Without a view there is no book to pass, so nothing is opened.
        if (view == null) {
            return;
        }

        final ReaderConfig config = ReaderConfig.get(activity);
        final Intent originalIntent =
                new Intent(config.getActions().getLibraryAction())
                        .addCategory(Intent.CATEGORY_DEFAULT);
        BookIntents.putBook(originalIntent, view.getBook());

        final Intent intent = ActionType.LIBRARY.createIntent(activity);
        BookIntents.putBook(intent, view.getBook());

        if (!canLaunchSafely(originalIntent)) {
            activity.startActivity(intent);
        } else {
            try {
                activity.startActivity(originalIntent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(intent);
            }
        }
        // Whichever intent was started, the screen change plays no animation.
        activity.overridePendingTransition(0, 0);
    }
}
