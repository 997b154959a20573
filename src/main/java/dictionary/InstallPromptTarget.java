/*
 * Base for targets that are not launched directly. Because launch is final, every subclass runs
 * onCancel if given and then shows one prompt with two labelled actions: one opens the market page
 * for com.fbreader, the other only calls the prompt's d. The prompt goes through
 * DictionaryLauncher.showDictionaryResult, which ties the activity's onBookLoaded to it.
 */
package dictionary;

import android.content.Intent;

import i0.f_2;

import app.intent.IntentUtils;

import app.menu.BaseBookActivity;
import app.menu.Dialogs;
import app.menu.StringRes;

import app.res.DrawableIds;
import app.res.StyleIds;

abstract class InstallPromptTarget extends DictionaryHost.Target {
    InstallPromptTarget(DictionaryHost host, String packageName, String className) {
        super(host, packageName, className);
    }

    private static void installFbReader(BaseBookActivity activity, f_2 prompt) {
        // Any Throwable from starting the market is swallowed, so the prompt's d call still runs.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, IntentUtils.marketUri("com.fbreader")));
        } catch (Throwable ignored) {
        }

        prompt.d();
    }

    private static void dismissPrompt(f_2 prompt) {
        prompt.d();
    }

    @Override
    final void launch(String query, Runnable onCancel, BaseBookActivity activity, DictionaryHost.Params params) {
        // onCancel may be null, and it runs before the prompt is built.
        if (onCancel != null) {
            onCancel.run();
        }

        f_2 prompt = Dialogs.create(activity);

        prompt.z(activity.getString(StyleIds.styleIdA), () -> installFbReader(activity, prompt));

        prompt.B(activity.getString(StyleIds.styleIdB), () -> dismissPrompt(prompt));

        prompt.C(activity.getString(StringRes.installPromptMessage));

        prompt.u(DrawableIds.drawableIdB);

        prompt.w(true);

        DictionaryLauncher.showDictionaryResult(activity, prompt);
    }
}
