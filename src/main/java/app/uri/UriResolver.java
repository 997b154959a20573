package app.uri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** A file path as a uri; null when no such file exists. */
public abstract class UriResolver {
	public static Uri resolve(Context context, String path) {
		final File file = new File(path);
		return file.exists() ? Uri.fromFile(file) : null;
	}
}
