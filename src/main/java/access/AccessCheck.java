package access;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether book files may be read: from Android 13 on, access comes with each file's uri. */
public abstract class AccessCheck {
	public static boolean isGranted(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				|| context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
