/*
 * Looks up application directories through DirectoryConfig for the given context.
 */
package org.zenvovel.filesystem.util;

import android.content.Context;

import androidx.annotation.Keep;

import config.DirectoryConfig;

import java.io.File;

import org.zenvovel.filesystem.UriFile;

@Keep
public class PathUtil {
	public static String dataDirectory(Context context) {
		return DirectoryConfig.instance(context).dataDirectory().getPath();
	}

	public static UriFile downloadsDirectory(Context context) {
		return DirectoryConfig.instance(context).downloadsDirectory();
	}

	public static String tempDirectory(Context context) {
		// The temp path is the data directory plus "/tmp", and it is created on each call. The
		// mkdirs result is not checked.
		final String tmpDirectory = dataDirectory(context) + "/tmp";
		new File(tmpDirectory).mkdirs();
		return tmpDirectory;
	}
}
