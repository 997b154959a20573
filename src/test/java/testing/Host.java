package testing;

import android.content.ContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;

import config.ReaderConfig;
import host.LibraryProvider;

/** What the host reader does for the tests: registers its provider stand-ins; and test files. */
public final class Host {
	/** The plug-in keeps process-wide singletons; each test gets a fresh process state. */
	public static void reset(Class<?>... singletons) throws Exception {
		for (Class<?> type : singletons) {
			final Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	public static LibraryProvider library() {
		return register(LibraryProvider.class, "library");
	}

	static <T extends ContentProvider> T register(Class<T> provider, String name) {
		return Robolectric.setupContentProvider(provider, ReaderConfig.get(null).authorityPrefix() + "." + name);
	}

	/** A zip file with the given entries; a name ending in '/' is a folder. */
	public static File zip(File file, Object... namesAndBytes) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < namesAndBytes.length; i += 2) {
				zip.putNextEntry(new ZipEntry((String) namesAndBytes[i]));
				zip.write((byte[]) namesAndBytes[i + 1]);
				zip.closeEntry();
			}
		}
		return file;
	}

	public static File write(File file, byte[] bytes) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		return file;
	}
}
