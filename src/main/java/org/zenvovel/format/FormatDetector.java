/*
 * Detects a file's MIME type through a lazily created shared instance whose construction
 * initializes native format support; fixed types cover unreadable files and directories.
 */
package org.zenvovel.format;

import android.content.Context;

import org.zenvovel.filesystem.UriFile;
import org.zenvovel.nativelib.NativeFormats;

public class FormatDetector {
	private FormatDetector(Context context) {
		NativeFormats.initialize(context);
	}

	private static volatile FormatDetector instance;

	public static FormatDetector getInstance(Context context) {
		if (instance == null) {
			instance = new FormatDetector(context);
		}

		return instance;
	}

	public String detectMime(UriFile file) {
		// Readability is checked first, so an unreadable directory still gets the inaccessible
		// type.
		if (!file.isReadable()) {
			return "application/x-unaccessible";
		}
		if (file.isDirectory()) {
			return "vnd.android.document/directory";
		}
		return detectMimeNative(file);
	}

	public native String detectMimeNative(UriFile file);
}
