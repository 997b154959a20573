/*
 * Keeps the format plugins that native code supplies for a directory and finds one for a file.
 * FormatDetector gives the file's MIME type, which maps to a file type. That type's id is matched
 * case-insensitively against each plugin's type, and the first match wins. Native resources are
 * released in finalize.
 */
package org.zenvovel.text.format;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.zenvovel.filesystem.ZLFile;
import org.zenvovel.format.BookNotOpenableException;
import org.zenvovel.format.FormatDetector;
import org.zenvovel.text.NativeFormats;

import filetypes.FileType;
import filetypes.FileTypeCollection;
import plugins.FormatPlugin;
import plugins.PluginStrings;

public abstract class TextPluginCollection {
	public final Context appContext;
	private final List plugins = new LinkedList();

	protected TextPluginCollection(@NonNull Context context, @NonNull File directory) {
		appContext = context.getApplicationContext();

		// Native formats are initialized before the native plugin list is requested.
		NativeFormats.initialize(context);
		for (TextFormatPlugin plugin : nativePlugins(directory)) {
			addPlugin(plugin);
		}
	}

	private native TextFormatPlugin[] nativePlugins(@NonNull File directory);
	private native void free();

	private FormatPlugin findPluginByType(FileType fileType) {
		if (fileType == null) {
			return null;
		}
		for (final FormatPlugin plugin : (List<FormatPlugin>) plugins) {
			if (fileType.id.equalsIgnoreCase(plugin.fileType)) {
				return plugin;
			}
		}
		return null;
	}

	/**
	 * A null file gives null, and a null MIME type throws with a message naming the file. A type
	 * with no matching plugin also gives null.
	 */
	protected FormatPlugin getPluginForFile(@Nullable ZLFile file) throws BookNotOpenableException {
		if (file == null) {
			return null;
		}
		final String mime = FormatDetector.getInstance(appContext).detectMime(file);
		if (mime == null) {
			throw new BookNotOpenableException(appContext.getResources().getString(PluginStrings.bookNotOpenable, file.getDisplayName()));
		}
		return getPluginForMime(mime);
	}

	public FormatPlugin getPluginForMime(String mime) {
		return findPluginByType(FileTypeCollection.instance().typeForMime(mime));
	}

	protected void addPlugin(FormatPlugin plugin) {
		plugins.add(plugin);
	}

	@Override
	protected void finalize() throws Throwable {
		free();
		super.finalize();
	}
}
