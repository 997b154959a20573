package common;

import android.os.Build;

/** The kind of device, for the few that need their own brightness control. */
public enum DeviceType {
	INKBOOK_EREADER, OTHER;

	public static DeviceType current() {
		// Case-insensitive match; a null MANUFACTURER gives OTHER.
		return "inkbook".equalsIgnoreCase(Build.MANUFACTURER) ? INKBOOK_EREADER : OTHER;
	}
}
