/*
 * Checks a permission in two stages: the platform grant for a pid and uid, then, when
 * PermissionPolicy maps the permission to an op, that op for a package. It returns 0 when granted,
 * -1 when the grant or package lookup fails, and -2 when the op check fails; checkPermission
 * applies this to the calling process.
 */
package app.permission;

import app.permission.policy.PermissionPolicy;
import app.permission.util.PackageNames;

import android.content.Context;
import android.os.Process;

import androidx.annotation.Nullable;

public abstract class PermissionChecker {
    public static int checkPermission(final Context context, final String s) {
        return checkPermissionForUid(context, s, Process.myPid(), Process.myUid(), context.getPackageName());
    }

    public static int checkPermissionForUid(final Context context, final String s, final int n, final int n2, @Nullable String packageName) {
        if (context.checkPermission(s, n, n2) == -1) {
            return -1;
        }
        final String op = PermissionPolicy.getOp(s);
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            // With no package given, the uid's first package stands in; a uid with no packages
            // counts as denied.
            final String[] packagesForUid = context.getPackageManager().getPackagesForUid(n2);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int identityCheckOp;
        // checkOp is used only for this app's own uid and package; any other pair goes through
        // checkOpNoThrow.
        if (Process.myUid() == n2 && PackageNames.same(context.getPackageName(), packageName)) {
            identityCheckOp = PermissionPolicy.checkOp(context, n2, op, packageName);
        } else {
            identityCheckOp = PermissionPolicy.checkOpNoThrow(context, op, packageName);
        }
        return (identityCheckOp == 0) ? 0 : -2;
    }
}
