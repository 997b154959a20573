/*
 * Turns each dictionary package found on the device into a target that hands lookups to a
 * per-package delegate built from its DictionaryInfo. registerInstalledPackages collects the
 * finder's results, orders them by their string form, and adds one target per entry to the given
 * map with the value true.
 */
package dictionary;

import android.content.Context;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.menu.BaseBookActivity;

import dictionary.metadata.DictionaryFinder;
import dictionary.metadata.DictionaryInfo;

final class PackageTarget extends DictionaryHost.Target {
    final com.paragon.dictionary.fbreader.a_2 delegate;

    PackageTarget(DictionaryHost host, DictionaryInfo info) {
        super(host, info.getId(), info.getTitle());
        // Stores the package and a ".Start" class entry, so the chooser's install row can read
        // "package".
        this.put("package", info.getPackageName());
        this.put("class", ".Start");
        this.delegate = new com.paragon.dictionary.fbreader.a_2(info);
    }

    static void registerInstalledPackages(Context context, DictionaryHost host, Map targets) {
        // Sorting by toString also removes duplicates: when two infos share a string form, only
        // the first one added is kept.
        Set dictionaries = new TreeSet(new Comparator() {
            private int compareInfos(DictionaryInfo info1, DictionaryInfo info2) {
                return info1.toString().compareTo(info2.toString());
            }

            public int compare(Object o1, Object o2) {
                return this.compareInfos((DictionaryInfo)o1, (DictionaryInfo)o2);
            }
        });
        dictionaries.addAll((new DictionaryFinder(context)).find());

        for(Object o : dictionaries) {
            DictionaryInfo info = (DictionaryInfo)o;
            targets.put(new PackageTarget(host, info), Boolean.valueOf(true));
        }
    }

    @Override
    void launch(String text, Runnable onCancel, BaseBookActivity activity, DictionaryHost.Params params) {
        // Lookups go straight to the delegate; onCancel is not used here.
        this.delegate.b(activity, text, params);
    }
}
