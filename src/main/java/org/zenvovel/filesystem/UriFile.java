/*
 * Represents a file addressed by a Uri: a local file, an asset, a document-provider file or an
 * entry inside a zip or tar archive. Static factories pick the concrete subclass from a parent
 * file or from the uri scheme, and this class bases equality and hashing only on the uri. Archive
 * behaviour depends on the high byte of myArchiveType, which init sets from the extension. It also
 * needs a shared ArchiveManager installed through setArchiveManager; without one, entry and
 * typed-stream calls throw or give empty or -1 results.
 */
package org.zenvovel.filesystem;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public abstract class UriFile {

	/**
	 * Shared by all files and keyed by uri, so every UriFile with the same uri sees the same
	 * logger. The synchronized wrapper lets several threads use it.
	 */
	static final Map<Uri, FileLogger> loggers = Collections.synchronizedMap(new HashMap<Uri, FileLogger>());
	public final Uri uri;
	public final Context applicationContext;
	/**
	 * Process-wide and unset until setArchiveManager is called. Entry streams, entry names, entry
	 * sizes and typed streams all go through it.
	 */
	private static ArchiveManager archiveManager;
	/**
	 * A bit field: isArchive reads the high byte and isCompressed the low byte. init and
	 * forceZipArchive write it.
	 */
	protected int myArchiveType;

	protected UriFile(final Context context, final Uri uri) {
		// Keeping the application context rather than the one passed in avoids holding a
		// short-lived context for the file's lifetime.
		applicationContext = context.getApplicationContext();
		this.uri = uri;
	}

	public static String[] archiveEntryNames(final UriFile file) {
		// Read into a local once, so the null check and the call use the same manager.
		final ArchiveManager manager = archiveManager;
		return manager != null ? manager.entryNames(file) : new String[0];
	}

	/**
	 * Copies through an 8192-byte buffer until read returns no bytes. Try-with-resources closes
	 * the output even on failure; the input stays open for the caller.
	 */
	public static void copyToFile(final InputStream input, final WritableUriFile wfile) throws IOException {
		try (OutputStream output = wfile.openOutputStream()) {
			final byte[] buffer = new byte[8192];
			int read;
			while ((read = input.read(buffer)) > 0) {
				output.write(buffer, 0, read);
			}
		}
	}

	public static UriFile createEmptyFile(final UriFile parent, final String name) {
		return parent instanceof WritableUriFile ? ((WritableUriFile) parent).createFile(name) : null;
	}

	/**
	 * Strips every leading slash, so '///fonts/a.ttf' becomes 'fonts/a.ttf'. A null path stays
	 * null.
	 */
	private static String trimmedPath(final Uri uri) {
		String path = uri.getPath();
		while (path != null && path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}

	public static UriFile createFile(final Context context, final UriFile parent, final String name) {
		// With no parent, a name starting with '/' is a local path; anything else is an
		// asset.
		if (parent == null)
			return name.length() != 0 && name.charAt(0) == '/' ?
					new LocalFile(context, name) :
					createResourceFile(context, name);
		// An archive parent treats name as an entry inside it.
		if (parent.isArchive())
			return ArchiveFiles.createEntry(parent, name);
		if (parent instanceof AssetFile)
			return AssetFile.sibling((AssetFile) parent, name);
		// Directory children are built by type: local files append '/name' to the canonical path,
		// and document files ask the provider. Other directory types give null.
		if (parent.isDirectory())
			if (parent instanceof LocalFile)
				return new LocalFile(context, ((LocalFile) parent).canonicalPath() + "/" + name);
			else if (parent instanceof DocumentFile)
				return DocumentFile.child((DocumentFile) parent, name);
			else
				return null;
		// A parent that is neither an archive, an asset nor a directory is still treated as
		// holding the entry.
		return ArchiveFiles.createEntry(parent, name);
	}

	/**
	 * The first switch maps the scheme to a type code, and the second builds the file. A scheme
	 * that matches no case keeps -1, is logged and yields null. A null scheme makes the string
	 * switch throw, and the catch turns that into null.
	 */
	public static UriFile createFileByUri(final Context context, final Uri uri) {
		try {
			final String scheme = uri.getScheme();
			byte type = -1;
			switch (scheme) {
					case "zip-entry":
						type = 3;
						break;
					case "file":
						type = 1;
						break;
					case "asset":
						type = 2;
						break;
					case "content":
						type = 0;
						break;
					case "tar-entry":
						type = 4;
						break;
			}
			switch (type) {
					case 0:
						return DocumentFile.fromUri(context, uri);
					case 1:
						return new LocalFile(context, uri.getPath());
					case 2:
						return createResourceFile(context, trimmedPath(uri));
					case 3:
						// For entries, the authority holds the encoded uri of the containing file,
						// which is decoded and resolved recursively; the trimmed path then names
						// the entry inside it.
						return new ArchiveEntryFile(createFileByUri(context, Uri.parse(Uri.decode(uri.getAuthority()))), trimmedPath(uri));
					case 4:
						return new ArchiveEntryFile(createFileByUri(context, Uri.parse(Uri.decode(uri.getAuthority()))), trimmedPath(uri));
			}
			Log.d("FBREADER", "unsupported URI " + uri);
			return null;
		} catch (final Throwable e) {
			Log.d("FBREADER", "failed creating file by URI " + uri, e);
		}
		return null;
	}

	/**
	 * Makes the same choices as createFile, except that the isArchive flag decides the archive
	 * case and local or document parents are used without a directory check.
	 */
	public static UriFile createFileForMigration(final Context context, final UriFile parent, final boolean isArchive, final String name) {
		if (parent == null)
			return name.length() != 0 && name.charAt(0) == '/' ? new LocalFile(context, name) : createResourceFile(context, name);
		if (isArchive)
			return ArchiveFiles.createEntry(parent, name);
		if (parent instanceof AssetFile)
			return AssetFile.sibling((AssetFile) parent, name);
		if (parent instanceof LocalFile)
			return new LocalFile(context, ((LocalFile) parent).canonicalPath() + "/" + name);
		else if (parent instanceof DocumentFile)
			return DocumentFile.child((DocumentFile) parent, name);
		else
			return null;
	}

	/**
	 * Creates each non-empty segment in turn, so 'a//b/' makes a, then b inside it, and returns b.
	 * It returns null at the first failure and leaves folders already made in place.
	 */
	public static UriFile createFolders(UriFile parent, final String path) {
		if (!(parent instanceof WritableUriFile))
			return null;
		final String[] parts;
		parts = path.split("/");
		WritableUriFile wfile = (WritableUriFile) parent;
		for (final String folderName : parts) {
			if (!"".equals(folderName)) {
				wfile = wfile.createDirectory(folderName);
				if (wfile == null)
					return null;
			}
		}
		return wfile;
	}

	public static UriFile createResourceFile(final Context context, final String name) {
		return AssetFile.create(context, name);
	}

	/**
	 * path(name) replaces the whole path of the parent's uri but keeps its scheme and authority,
	 * so name must be the sibling's full path.
	 */
	public static UriFile createSibling(Context context, UriFile parent, String name) {
		return createFileByUri(context, parent.uri.buildUpon().path(name).build());
	}

	public static boolean isArchiveManagerSet() {
		return archiveManager != null;
	}

	public static boolean removeFile(final UriFile parent) {
		return parent instanceof WritableUriFile && ((WritableUriFile) parent).delete();
	}

	/**
	 * Returns parent unchanged when it is not writable, when the cleaned name matches its current
	 * name, or when any step throws.
	 */
	public static UriFile safelyRenameTo(UriFile parent, final String name) {
		if (!(parent instanceof WritableUriFile))
			return parent;
		UriFile newParent;
		try {
			final String newName;
			final WritableUriFile containingFolder;
			// characters that are not allowed in file names are replaced by '_'
			newName = name.replaceAll("[|\\?*<\":>+\\[\\]/'\\\\]", "_");
			// For example, 'a:b?.txt' becomes 'a_b_.txt' before this comparison.
			if (newName.equals(parent.getShortName()))
				return parent;
			containingFolder = (WritableUriFile) parent.containingFolder();
			final WritableUriFile wfile = (WritableUriFile) parent;
			// A file with the new name is created and deleted again; its short name, as the folder
			// reports it, is then passed to resolve on the original file.
			final WritableUriFile file = containingFolder.createFile(newName);
			file.delete();
			newParent = wfile.resolve(file.getShortName());
		} catch (final Throwable t) {
			return parent;
		}
		return newParent;
	}

	public static void setArchiveManager(final ArchiveManager manager) {
		archiveManager = manager;
	}

	/**
	 * Directories list their own entries and archives list theirs through ArchiveFiles. Missing
	 * files and plain files give an empty list.
	 */
	public final List<UriFile> children() {
		if (exists())
			if (isDirectory())
				return directoryEntries();
			else if (isArchive())
				return ArchiveFiles.listEntries(this);
		return Collections.emptyList();
	}

	protected List<UriFile> directoryEntries() {
		return Collections.emptyList();
	}

	/**
	 * Uses directoryEntries directly, so an archive gives no names here.
	 */
	public List<String> directoryEntryNames() {
		final List<UriFile> children;
		children = directoryEntries();
		final ArrayList<String> names = new ArrayList<String>(children.size());
		for (final UriFile child : children) {
			names.add(child.getShortName());
		}
		return names;
	}

	/**
	 * A non-UriFile argument fails the cast and null fails on .uri; both exceptions are caught and
	 * give false.
	 */
	@Override
	public boolean equals(final Object parent) {
		if (this == parent)
			return true;
		try {
			return uri.equals(((UriFile) parent).uri);
		} catch (final Throwable t) {
			return false;
		}
	}

	/**
	 * Takes the text after the last dot, lowercased: 'Book.EPUB' gives 'epub', 'a.tar.gz' gives
	 * 'gz', and a name with no dot gives an empty string.
	 */
	public final String extension() {
		String shortName;
		shortName = getShortName();

		int extPos;
		extPos = shortName.lastIndexOf(".");
		String ext;
		ext = extPos != -1 ? shortName.toLowerCase().substring(extPos + 1) : "";
		return ext;
	}

	/**
	 * 256 sets the zip kind in the high byte and clears the compression bits in the low byte.
	 */
	public final void forceZipArchive() {
		myArchiveType = 256;
	}

	public abstract UriFile containingFolder();

	public abstract WritableUriFile containingRegularFile();

	public abstract boolean exists();

	public String getDisplayName() {
		return Uri.decode(uri.getPath());
	}

	/**
	 * With no manager installed, this throws an IOException instead of opening the entry.
	 */
	protected final InputStream getEntryInputStream(final UriFile file, final String entryName) throws IOException {
		if (archiveManager != null)
			return archiveManager.openEntryStream(file, entryName, EntryType.none);
		throw new IOException("Archive entries manager is not set");
	}

	/**
	 * -1 means no manager is installed to report the size.
	 */
	protected final long getEntrySize(final UriFile file, final String entryName) {
		return archiveManager != null ? archiveManager.entrySize(file, entryName) : -1L;
	}

	public abstract String getEntryPath();

	public abstract UriFile getParent();

	public abstract String getShortName();

	@Override
	public int hashCode() {
		return uri.hashCode();
	}

	public abstract boolean isDirectory();

	/**
	 * Only the high byte counts: 256 (zip) and 512 (tar) pass, and 0 does not.
	 */
	public final boolean isArchive() {
		return (myArchiveType & 0xff00) != 0;
	}

	/**
	 * Only the low byte counts, and the values this class assigns leave it at zero.
	 */
	public final boolean isCompressed() {
		return (myArchiveType & 0xff) != 0;
	}

	public boolean isReadable() {
		return true;
	}

	public abstract long lastModified();

	public abstract InputStream openInputStream() throws IOException;

	/**
	 * A null type asks the subclass for a plain stream; every other type, including none, needs
	 * the archive manager.
	 */
	public final InputStream openInputStream(final EntryType type) throws IOException {
		if (type == null)
			return openInputStream();
		if (archiveManager != null)
			return archiveManager.openFileStream(this, type);
		throw new IOException("Archive entries manager is not set");
	}

	public final String scheme() {
		return uri.getScheme();
	}

	public void setLogger(final FileLogger logger) {
		loggers.put(uri, logger);
	}

	public abstract long size();

	public String sizeInfo() {
		return null;
	}

	@Override
	public String toString() {
		return "UriFile [" + Uri.decode(uri.toString()) + "]";
	}

	public final String uriString() {
		return uri.toString();
	}

	// the high byte of myArchiveType holds the archive kind, the low byte the compression
	protected void init() {
		// oebzip, zip and epub map to 256 and tar maps to 512. Any other extension, including an
		// empty one, resets the field to 0.
		final String ext = extension();

		switch (ext) {
				case "oebzip":
				case "zip":
				case "epub":
					myArchiveType = 256;
					break;
				case "tar":
					myArchiveType = 512;
					break;
				default:
					myArchiveType = 0;
		}
	}

	public enum EntryType {

		none(0), epubEntry(1);

		public final int code;

		EntryType(final int code)
		{
			this.code = code;
		}

	}

	/**
	 * Gives UriFile access to archives. Each method receives the archive file and, where needed,
	 * the name of an entry inside it.
	 */
	public static interface ArchiveManager {

		public long entrySize(UriFile file, String entryName);

		public InputStream openEntryStream(UriFile file, String entryName, EntryType type) throws IOException;

		public String[] entryNames(UriFile file);

		public InputStream openFileStream(UriFile file, EntryType type) throws IOException;

	}

	public static interface FileLogger {}

}
