/*
 * Launches a Lingvo lookup. The intent carries the popup gravity and height and turns on
 * lemmatization, translation variants and the light theme. It adds a target language only when the
 * host's option names one.
 */
package dictionary;

import android.content.Intent;

import app.menu.BaseBookActivity;

final class LingvoTarget extends DictionaryHost.Target {
    LingvoTarget(DictionaryHost host, String packageName, String className) {
        super(host, packageName, className);
    }

    @Override
    void launch(String text, Runnable onCancel, BaseBookActivity activity, DictionaryHost.Params params) {
        Intent intent = this.createIntent(text);
        intent.putExtra("com.abbyy.mobile.lingvo.intent.extra.EXTRA_GRAVITY", params.gravity);
        intent.putExtra("com.abbyy.mobile.lingvo.intent.extra.HEIGHT", params.height);
        intent.putExtra("com.abbyy.mobile.lingvo.intent.extra.FORCE_LEMMATIZATION", true);
        intent.putExtra("com.abbyy.mobile.lingvo.intent.extra.TRANSLATE_VARIANTS", true);
        intent.putExtra("com.abbyy.mobile.lingvo.intent.extra.LIGHT_THEME", true);

        final String languageTo = this.host.languageOption().getValue();
        // The option value "any" leaves the LANGUAGE_TO extra out entirely.
        if (!"any".equals(languageTo)) {
            intent.putExtra("com.abbyy.mobile.lingvo.intent.extra.LANGUAGE_TO", languageTo);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // 65536 is the value of FLAG_ACTIVITY_NO_ANIMATION.
        intent.addFlags(65536);
        // If Lingvo is missing, DictionaryLauncher shows the options dialog.
        DictionaryLauncher.startTarget(activity, intent, this);
    }
}
