/*
 * Google Translate target; launching it only shows the shared install prompt from
 * InstallPromptTarget.
 */
package dictionary;

class GoogleTranslateTarget extends InstallPromptTarget {
    GoogleTranslateTarget(DictionaryHost host) {
        super(host, "googleTranslate", "Google Translate");
    }
}
