/*
 * Launches a dictionary through an intent carrying the popup height, gravity and a fullscreen
 * flag, started without history or animation via DictionaryLauncher.
 */
package dictionary;

import android.content.Intent;

import app.menu.BaseBookActivity;

import app.options.ViewOptions;

final class FbReaderTarget extends DictionaryHost.Target {
    FbReaderTarget(DictionaryHost host, String packageName, String className) {
        super(host, packageName, className);
    }

    @Override
    void launch(String text, Runnable onCancel, BaseBookActivity activity, DictionaryHost.Params params) {
        Intent intent = this.createIntent(text);
        intent.putExtra("EXTRA_HEIGHT", params.height);
        intent.putExtra("EXTRA_GRAVITY", params.gravity);
        // Fullscreen is true for every hide mode except alwaysHide.
        intent.putExtra("EXTRA_FULLSCREEN", ViewOptions.forActivity(activity).hideMode() != ViewOptions.HideMode.alwaysHide);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(65536); // FLAG_ACTIVITY_NO_ANIMATION
        // A missing activity falls back to the options dialog.
        DictionaryLauncher.startTarget(activity, intent, this);
    }
}
