package org.zenvovel.filesystem;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An entry of an archive: zip-entry://&lt;encoded archive uri&gt;/&lt;entry name&gt;. Read through
 * the installed UriFile.ArchiveManager.
 */
final class ArchiveEntryFile extends UriFile {
	private final UriFile archive;
	private final String entryName;

	ArchiveEntryFile(UriFile archive, String entryName) {
		// The archive uri is encoded into the authority so its own slashes and colons don't split
		// the entry path.
		super(archive.applicationContext, new Uri.Builder().scheme("zip-entry")
				.encodedAuthority(Uri.encode(archive.uri.toString())).path(entryName).build());
		this.archive = archive;
		this.entryName = entryName;
		// Called last, once archive and entryName are both set.
		init();
	}

	@Override
	public UriFile containingFolder() {
		return archive;
	}

	@Override
	public WritableUriFile containingRegularFile() {
		// An entry has no file of its own; the archive's file holds it.
		return archive.containingRegularFile();
	}

	@Override
	public boolean exists() {
		// Lists the whole archive on every call. Names must match exactly, including a folder's
		// trailing slash.
		return Arrays.asList(UriFile.archiveEntryNames(archive)).contains(entryName);
	}

	@Override
	public String getEntryPath() {
		return entryName;
	}

	@Override
	public UriFile getParent() {
		return archive;
	}

	/** The entry's whole name inside the archive, so that equal names in two folders stay apart. */
	@Override
	public String getShortName() {
		return entryName;
	}

	@Override
	public boolean isDirectory() {
		// Folder entries are named with a trailing slash, e.g. "pages/".
		return entryName.endsWith("/");
	}

	@Override
	public long lastModified() {
		// An entry reports the archive's time.
		return archive.lastModified();
	}

	@Override
	public InputStream openInputStream() throws IOException {
		return getEntryInputStream(archive, entryName);
	}

	@Override
	public long size() {
		return getEntrySize(archive, entryName);
	}
}
