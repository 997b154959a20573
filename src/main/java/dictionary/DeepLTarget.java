/*
 * DeepL dictionary target; its launch, inherited final from InstallPromptTarget, only shows an
 * install prompt.
 */
package dictionary;

class DeepLTarget extends InstallPromptTarget {
    DeepLTarget(DictionaryHost host) {
        super(host, "deepl", "DeepL");
    }
}
