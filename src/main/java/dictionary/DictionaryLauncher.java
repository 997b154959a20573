/*
 * Starts external dictionary activities and recovers when none can be started. startTarget
 * launches a prepared intent and, if Android reports no matching activity, falls back to
 * showOptionsDialog, which offers three rows: install the target's package from the market, open
 * the dictionary preferences, or dismiss. showDictionaryResult shows a prompt built by a target
 * and routes the activity's onBookLoaded call through it, or calls onBookLoaded at once when there
 * is no prompt. The class holds no state, and every method is static.
 */
package dictionary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import i0.f_2;

import app.intent.IntentUtils;

import app.menu.BaseBookActivity;
import app.menu.Dialogs;
import app.menu.IdRes;
import app.menu.LayoutRes;
import app.menu.StringRes;

import app.util3.ActivityUtil;

/**
 * Handles launching external dictionary applications.
 *
 * <p>Provides methods to:
 * <ul>
 *   <li>Show the options dialog when no application handles the target's intent</li>
 *   <li>Show a prompt whose dismissal is reported to the activity</li>
 *   <li>Start dictionary activities and handle {@link ActivityNotFoundException}</li>
 * </ul>
 */
abstract class DictionaryLauncher {
    static void showOptionsDialog(Activity activity, DictionaryHost.Target target) {
        // A probe intent built with the placeholder text "test" checks whether any installed app
        // handles this target at all.
        Intent test = target.createIntent("test");
        // If one does, no dialog is shown, so a failed start that still has a handler ends
        // silently.
        if (IntentUtils.canHandleIntent(activity, test, false)) {
            return;
        } else {
            ChooserAdapter adapter = new ChooserAdapter(activity, target);

            // ChooserAdapter goes in twice because it both supplies the three rows and receives
            // their clicks, so row positions and click indices line up.
            final androidx.appcompat.app.AlertDialog dialog = new i2.a_2(activity)
                    .n(activity.getResources().getString(StringRes.dictionaryDialogTitle, target.getTitle()))
                    .c(adapter, adapter).a();

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialogInterface) {
                    // Remove the list's overscroll footer
                    dialog.getListView().setOverscrollFooter(new ColorDrawable(0x0));
                }
            });
            dialog.show();
        }
    }

    static void showDictionaryResult(BaseBookActivity activity, f_2 prompt) {
        // With no prompt, onBookLoaded runs immediately; otherwise it is left to the callback
        // attached under the tag "dict" before the prompt is shown.
        if (prompt == null) {
            activity.onBookLoaded();
        } else {
            prompt.x(new j0.a_2("dict", new i0.h_2() {
                public void a(View contentView) {
                    activity.onBookLoaded();
                }
            }));

            Dialogs.show(activity, prompt);
        }
    }

    static void startTarget(Activity activity, Intent intent, DictionaryHost.Target target) {
        try {
            // Request code 23 identifies this start when the result comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 23);
            // Passing 0 for both animations suppresses the transition; this line is skipped when
            // the start throws.
            activity.overridePendingTransition(0, 0);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here; any other failure propagates to the
            // caller.
            showOptionsDialog(activity, target);
        }
    }

    /**
     * Three fixed rows whose positions double as the click indices in onClick; the rows are plain
     * text, so getItem returns null and each id equals its position.
     */
    private static final class ChooserAdapter extends BaseAdapter implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final DictionaryHost.Target target;

        ChooserAdapter(Activity activity, DictionaryHost.Target target) {
            this.activity = activity;
            this.target = target;
        }

        public int getCount() {
            return 3;
        }

        public Object getItem(int n) {
            return null;
        }

        public long getItemId(int n) {
            return (long)n;
        }

        public View getView(int n, View referenceView, ViewGroup parent) {
            // A recycled row view is reused when given; the dialog item layout is inflated only
            // when there is none.
            if(referenceView == null) {
                referenceView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.dialogItem, parent, false);
            }

            TextView textView = (TextView)ActivityUtil.findView(referenceView, IdRes.dialogItemText);
            switch(n) {
                case 0:
                    // Row 0 shows the install label formatted with the target's title.
                    textView.setText(textView.getContext().getResources().getString(StringRes.installDictionaryItem, new Object[]{this.target.getTitle()}));
                    break;
                case 1:
                    textView.setText(StringRes.dictionarySettingsItem);
                    break;
                case 2:
                    textView.setText(StringRes.dismissItem);
            }

            return referenceView;
        }

        public final void onClick(DialogInterface dialog, int which) {
            Activity activity;
            Intent intent;
            switch (which) {
                case 0:
                    // Row 0 opens the market page for the value stored under "package"; row 2 has
                    // no case, so choosing it starts nothing.
                    IntentUtils.openInMarket(this.activity, (String) this.target.get("package"));
                    break;
                case 1:
                    activity = this.activity;
                    // Row 1 opens the dictionary section of the preferences through a custom URI
                    // scheme.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fbreader-action:preferences#dictionary"));
                    activity.startActivity(intent);
                    break;
            }
        }
    }
}
