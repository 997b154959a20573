/*
 * Static helpers that read facts about the running app and device from the platform: package info,
 * the application id and label, a readable device name, the secure Android ID, and a user-agent
 * string. userAgent builds on packageInfo and applicationName and adds the OS release, in the form
 * "label/version (Android release)".
 */
package org.zenvovel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Keep;

@Keep
public class PackageInfoUtil {
    public static PackageInfo packageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        return packageInfo(context, context.getPackageName(), flags);
    }

    public static PackageInfo packageInfo(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        final PackageManager manager = context.getPackageManager();
        // From API 33 on, the flags must be wrapped in PackageInfoFlags; older releases take the
        // raw int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
        } else {
            return manager.getPackageInfo(packageName, flags);
        }
    }

    public static String applicationId(Context context) {
        return context.getPackageName();
    }

    public static String applicationName(Context context) {
        try {
            final PackageManager manager = context.getPackageManager();
            // Any failure, including a label that cannot be cast to String, yields the placeholder
            // text.
            return (String) manager.getApplicationLabel(context.getApplicationInfo());
        } catch (Throwable e) {
            return "(unknown)";
        }
    }

    private static String capitalizeFirstLetter(String text) {
        // Empty text is returned unchanged, because substring(0, 1) would throw on it.
        if (text.length() == 0) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String deviceName(Context context) {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // Avoids repeating the maker when the model already begins with it, case-sensitively. For
        // example, maker "abc" and model "abc 5" give "Abc 5", while model "Z9" gives "Abc Z9".
        if (model.startsWith(manufacturer)) {
            return capitalizeFirstLetter(model);
        } else {
            return capitalizeFirstLetter(manufacturer) + " " + model;
        }
    }

    public static String deviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String userAgent(Context context) {
        // If the version cannot be read, it stays empty, so the user agent has nothing between the
        // slash and the space.
        String version = "";
        try {
            version = packageInfo(context, 0).versionName;
        } catch (Throwable e) {
        }
        return String.format("%s/%s (Android %s)", applicationName(context), version, Build.VERSION.RELEASE);
    }
}
