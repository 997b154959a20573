/*
 * Reads the app's package info and returns its version name with the long version code in
 * parentheses, for example "2.1 (210)".
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import org.zenvovel.util.PackageInfoUtil;

import androidx.core.content.pm.PackageInfoCompat;

public abstract class VersionUtil {
    /**
     * 獲取版本字符串
     * 格式：
     * - 版本名字 (版本號)
     *
     * @param context 上下文
     * @return 版本字符串
     */
    @NonNull
    public static String getVersionString(final Context context) {
        try {
            final PackageInfo packageInfo = PackageInfoUtil.packageInfo(context, 0);
            return packageInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")";
        } catch (Throwable t) {
            return "";
        }
    }
}
