/*
 * Stand-in for the JNI stream of the host's native library NativeFormats-v5, which cannot be had:
 * reads a zip archive's entries with java.util.zip from the archive's own UriFile stream; a file
 * that is no readable zip archive fails to open.
 */
package org.zenvovel.nativelib;

import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.zenvovel.filesystem.UriFile;

public class NativeInputStream extends FilterInputStream {
	/** The bytes of one entry of the archive. */
	public NativeInputStream(UriFile archive, String entryName, UriFile.EntryType type) throws IOException {
		super(openEntry(archive, entryName));
	}

	/** The bytes of the file itself. */
	public NativeInputStream(UriFile file, UriFile.EntryType type) throws IOException {
		super(file.openInputStream());
	}

	private static ZipInputStream openEntry(UriFile archive, String entryName) throws IOException {
		final ZipInputStream zip = new ZipInputStream(archive.openInputStream());
		for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
			if (entry.getName().equals(entryName)) {
				return zip;
			}
		}
		zip.close();
		throw new FileNotFoundException(entryName + " in " + archive);
	}

	/** -1 when the entry is missing or the archive cannot be read. */
	public static long sizeOfEntry(UriFile archive, String entryName) {
		try (InputStream stream = openEntry(archive, entryName)) {
			long size = 0;
			for (long skipped; (skipped = stream.skip(Long.MAX_VALUE)) > 0; ) {
				size += skipped;
			}
			return size;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Fails, as the native reader does, when the file is no zip archive with entries. */
	public static String[] entryNames(UriFile archive) {
		final List<String> names = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(archive.openInputStream())) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				names.add(entry.getName());
			}
			if (names.isEmpty()) {
				throw new ZipException("no zip entries in " + archive);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return names.toArray(new String[0]);
	}
}
