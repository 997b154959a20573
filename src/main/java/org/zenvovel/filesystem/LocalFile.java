/*
 * Backs a WritableUriFile with a java.io.File, building its URI with Uri.fromFile and answering
 * each operation with the matching File call. Every derived entry, whether a child, parent,
 * renamed or created file, is a new LocalFile instance that holds no cached state.
 */
package org.zenvovel.filesystem;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocalFile extends WritableUriFile {
	final File file;

	LocalFile(Context context, String path) {
		this(context, new File(path));
	}

	LocalFile(Context context, File realFile) {
		super(context, Uri.fromFile(realFile));
		file = realFile;
		init();
	}

	@Override
	public boolean delete() {
		return file.delete();
	}

	@Override
	public UriFile containingFolder() {
		final File parent = file.getParentFile();
		return parent != null ? new LocalFile(applicationContext, parent) : null;
	}

	@Override
	public OutputStream openOutputStream() throws FileNotFoundException {
		return new FileOutputStream(file);
	}

	@Override
	protected List directoryEntries() {
		final File[] children = file.listFiles();
		// listFiles gives null for a non-directory or an I/O error, and both list as empty; names
		// starting with a dot are left out.
		if (children == null || children.length == 0) {
			return Collections.emptyList();
		}
		final List result = new ArrayList(children.length);
		for (File ch : children) {
			if (!ch.getName().startsWith(".")) {
				result.add(new LocalFile(applicationContext, ch));
			}
		}
		return result;
	}

	@Override
	public ParcelFileDescriptor openFileDescriptor() throws FileNotFoundException {
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean exists() {
		// Existence also requires read permission, so an unreadable file reports false.
		return file.exists() && file.canRead();
	}

	@Override
	public WritableUriFile resolve(String subpath) {
		try {
			// The new name is resolved against the current parent directory, so subpath renames or
			// moves the entry relative to that folder; on failure this unchanged instance is
			// returned.
			final File result = new File(file.getParent(), subpath);
			if (file.renameTo(result)) {
				return new LocalFile(applicationContext, result);
			}
		} catch (Exception ignored) {
		}
		return this;
	}

	@Override
	public LocalFile createFile(String name) {
		final LocalFile file = tryCreateFile(name);
		if (file != null) {
			return file;
		}
		// Example: if "book.epub" is taken, "book_1.epub", "book_2.epub" and so on are tried up to
		// "book_1023.epub"; a name without a dot, such as "notes", gets "notes_1" onward.
		final int separatorIndex = name.lastIndexOf(".");
		final String shortName = separatorIndex == -1 ? name : name.substring(0, separatorIndex);
		final String extToAdd = separatorIndex == -1 ? "" : name.substring(separatorIndex);
		for (int i = 1; i < 1024; ++i) {
			final LocalFile result = tryCreateFile(shortName + "_" + i + extToAdd);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	private LocalFile tryCreateFile(String name) {
		try {
			File f = new File(file, name);
			// createNewFile returns false when the name already exists, which sends createFile on
			// to the next numbered name.
			if (f.createNewFile()) {
				return new LocalFile(applicationContext, f);
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	@Override
	public String getEntryPath() {
		return canonicalPath();
	}

	@Override
	public UriFile getParent() {
		// Directories report no parent here; for a file the result is a new instance for its
		// parent path.
		return isDirectory() ? null : new LocalFile(applicationContext, file.getParent());
	}

	@Override
	public String getShortName() {
		return file.getName();
	}

	@Override
	public LocalFile createDirectory(String name) {
		File newDir = new File(file, name);
		// The mkdirs result is ignored and the directory checked afterwards, so an already
		// existing directory is returned as well, and missing intermediate folders are created.
		newDir.mkdirs();
		if (newDir.exists() && newDir.isDirectory()) {
			return new LocalFile(applicationContext, newDir);
		}
		return null;
	}

	@Override
	public boolean isDirectory() {
		return file.isDirectory();
	}

	@Override
	public boolean isReadable() {
		return file.canRead();
	}

	String canonicalPath() {
		try {
			return file.getCanonicalPath();
		} catch (Exception e) {
			// If canonical resolution fails, the path as stored in the File is used.
			return file.getPath();
		}
	}

	@Override
	public FileInputStream openInputStream() throws FileNotFoundException {
		return new FileInputStream(file);
	}

	@Override
	public long lastModified() {
		return file.lastModified();
	}

	@Override
	public long size() {
		return file.length();
	}
}
