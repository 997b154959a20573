/*
 * Helpers for checking that an intent has an activity to handle it and for opening an app's store
 * page.
 */
package app.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public abstract class IntentUtils {
    /**
     * When sameSignature is true, the resolved handler must also be signed with the same certificate as
     * this app.
     */
    public static boolean canHandleIntent(Context context, Intent intent, boolean sameSignature) {
        final PackageManager manager = context.getApplicationContext().getPackageManager();
        // Only activities that accept the default category are considered.
        final ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            return false;
        }
        final ActivityInfo activityInfo = info.activityInfo;
        if (activityInfo == null) {
            return false;
        }
        // Without the signature requirement, any resolvable handler is enough.
        if (!sameSignature) {
            return true;
        }
        final String appPackageName = context.getPackageName();
        final String handlerPackageName = activityInfo.packageName;
        // Anything but an exact signature match, including an unknown package, returns false.
        return manager.checkSignatures(appPackageName, handlerPackageName) ==
            PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Returns false instead of throwing when no activity handles the market URI.
     */
    public static boolean openInMarket(Context context, String packageName) {
        try {
            context.startActivity(
                new Intent(Intent.ACTION_VIEW, marketUri(packageName))
            );
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a market-scheme details URI with the package name as its id parameter.
     */
    public static Uri marketUri(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }
}
