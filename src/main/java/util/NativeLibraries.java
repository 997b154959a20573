package util;

import android.content.Context;

public abstract class NativeLibraries {
	/** Loads a native library of this plug-in; throws UnsatisfiedLinkError when it is missing. */
	public static void loadLibrary(Context context, String name) {
		// The context is unused. The name has no "lib" prefix and no ".so" suffix.
		System.loadLibrary(name);
	}
}
