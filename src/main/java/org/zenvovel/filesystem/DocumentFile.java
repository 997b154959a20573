/*
 * Presents a Storage Access Framework document as a WritableUriFile, answering each file operation
 * through DocumentsContract calls and content-resolver queries on the document's URI. Instances
 * are shared through a static LRU map keyed by the requested URI, so a listing via
 * directoryEntries fills in name, type, existence and modification time on the same objects that
 * later lookups return. Name and type stay cached until clearCache runs on delete or rename, while
 * existence and modification time are reused for under 500 ms. Children are addressed by
 * tree-based document URIs, and failures mostly become null, false, 0 or an empty list rather than
 * exceptions.
 */
package org.zenvovel.filesystem;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.LruCache;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zenvovel.book.HashHelper;
import org.zenvovel.book.ToStringHelper;

public final class DocumentFile extends WritableUriFile {
	/**
	 * Pairs a child document found by display name with whether its MIME type marked it a folder;
	 * equality and hashing both go through the same two-element key array, so two refs are equal
	 * only when both parts match.
	 */
	private static final class ChildRef {
		private final DocumentFile document;
		private final boolean folder;

		private ChildRef(DocumentFile document, boolean folder) {
			this.document = document;
			this.folder = folder;
		}

		private boolean sameAs(Object o) {
			if (o == null || getClass() != o.getClass()) return false;
			return Arrays.equals(this.keyParts(), ((ChildRef) o).keyParts());
		}

		private Object[] keyParts() {
			return new Object[] { document, folder };
		}

		@Override
		public final boolean equals(Object obj) {
			return this.sameAs(obj);
		}

		@Override
		public final int hashCode() {
			return HashHelper.hash(ChildRef.class, this.keyParts());
		}

		@Override
		public final String toString() {
			return ToStringHelper.describe(this.keyParts(), ChildRef.class, "document;folder");
		}

		static DocumentFile getDocument(ChildRef r) {
			return r.document;
		}

		static boolean isFolder(ChildRef r) {
			return r.folder;
		}
	}

	private static LruCache<Uri, DocumentFile> cache = new LruCache<>(200);

	/**
	 * Name and directory flag are kept until clearCache; null means not yet known and makes the
	 * getter query the provider.
	 */
	private String displayName;
	private Boolean directory;
	/**
	 * Existence and modification time are paired with the millisecond time they were read, and are
	 * reused only while that reading is under 500 ms old.
	 */
	private Boolean exists;
	private Long lastModified;
	private long lastModifiedCheckedAt;
	private long existsCheckedAt;

	private DocumentFile(Context context, Uri uri) {
		super(context, toDocumentUri(context, uri));
		init();
	}

	static DocumentFile fromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// The lookup and the insert each take the lock separately, so the constructor runs outside
		// it; if two threads build the same URI at once, the later put replaces the earlier
		// instance in the map.
		synchronized (cache) {
			final DocumentFile df = cache.get(uri);
			if (df != null) {
				return df;
			}
		}
		final DocumentFile df = new DocumentFile(context, uri);
		synchronized (cache) {
			cache.put(uri, df);
		}
		return df;
	}

	/**
	 * The child's document id is the parent's id, a slash and the name, e.g. parent id "A" and
	 * name "b" give "A/b"; the result is not checked here, and any exception, such as a URI
	 * without a document id, yields null.
	 */
	static DocumentFile child(DocumentFile parent, String displayName) {
		try {
			return DocumentFile.fromUri(
				parent.applicationContext,
				DocumentsContract.buildDocumentUriUsingTree(
					parent.uri,
					DocumentsContract.getDocumentId(parent.uri) + "/" + displayName
				)
			);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Document URIs pass through unchanged; a tree URI becomes the document URI of its tree root,
	 * and a URI that cannot be read as a tree is returned as is.
	 */
	private static Uri toDocumentUri(Context context, Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)) {
			return uri;
		}
		try {
			return DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
		} catch (Exception ignored) {
			return uri;
		}
	}

	/**
	 * Scans every child row of this folder and returns the first whose display name equals name
	 * exactly; no match, a URI that cannot be listed or any thrown error gives null.
	 */
	private ChildRef findChildRef(String name) {
		try {
			final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
				uri, DocumentsContract.getDocumentId(uri)
			);
			try (Cursor cursor = applicationContext.getContentResolver().query(childrenUri, new String[] {
				DocumentsContract.Document.COLUMN_DOCUMENT_ID,
				DocumentsContract.Document.COLUMN_DISPLAY_NAME,
				DocumentsContract.Document.COLUMN_MIME_TYPE
			}, null, null, null)) {
				while (cursor.moveToNext()) {
					if (name.equals(cursor.getString(1))) {
						// A child is a folder when its MIME type is the directory type, read-only
						// folders included.
						final boolean folder = DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(2));
						final String documentId = cursor.getString(0);
						final Uri childUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
						return new ChildRef(DocumentFile.fromUri(applicationContext, childUri), folder);
					}
				}
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	/**
	 * Only name, type, existence and modification time are reset; the instance stays in the static
	 * map, so later lookups get this same object and query again.
	 */
	private void clearCache() {
		displayName = null;
		directory = null;
		exists = null;
		lastModified = null;
	}

	@Override
	public boolean delete() {
		// Only tree URIs are checked for children; if the children query throws, the check is
		// skipped and the delete goes ahead.
		if (DocumentsContract.isTreeUri(uri)) {
			try {
				final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
					uri, DocumentsContract.getDocumentId(uri)
				);
				try (Cursor cursor = applicationContext.getContentResolver().query(
					childrenUri, new String[] { DocumentsContract.Document.COLUMN_DOCUMENT_ID }, null, null, null)) {
					// a folder that still has children is not deleted
					if (cursor.moveToNext()) {
						return false;
					}
				}
			} catch (Throwable ignored) {
			}
		}
		try {
			// Cached facts are dropped before the attempt, so they are read afresh even when the
			// delete fails.
			clearCache();
			return DocumentsContract.deleteDocument(applicationContext.getContentResolver(), uri);
		} catch (Throwable ignored) {
			return false;
		}
	}

	@Override
	public UriFile containingFolder() {
		try {
			// The parent id is the document id cut at its last slash, e.g. "A/B/c" gives "A/B"; an
			// id with no slash, or whose only slash is its first character, yields null.
			final String id = DocumentsContract.getDocumentId(uri);
			final int index = id.lastIndexOf("/");
			if (index > 0) {
				// A non-tree URI gets a tree URI built from its own authority and rooted at the
				// parent id, so the parent document URI can be built under that tree.
				final Uri treeUri = DocumentsContract.isTreeUri(uri)
					? uri
					: DocumentsContract.buildTreeDocumentUri(
						uri.getAuthority(),
						id.substring(0, index)
					);
				final Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(
					treeUri,
					id.substring(0, index)
				);
				if (parentUri != null) {
					return DocumentFile.fromUri(applicationContext, parentUri);
				}
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	@Override
	public OutputStream openOutputStream() throws FileNotFoundException {
		return applicationContext.getContentResolver().openOutputStream(uri);
	}

	@Override
	protected List directoryEntries() {
		// Only tree URIs are listed; any other URI lists as empty.
		if (!DocumentsContract.isTreeUri(uri)) {
			return Collections.emptyList();
		}
		final Uri childrenUri;
		try {
			childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
				uri, DocumentsContract.getDocumentId(uri)
			);
		} catch (Exception e) {
			return Collections.emptyList();
		}
		try (Cursor cursor = applicationContext.getContentResolver().query(childrenUri, new String[] {
			DocumentsContract.Document.COLUMN_DOCUMENT_ID,
			DocumentsContract.Document.COLUMN_DISPLAY_NAME,
			DocumentsContract.Document.COLUMN_MIME_TYPE,
			DocumentsContract.Document.COLUMN_LAST_MODIFIED
		}, null, null, null)) {
			final List result = new ArrayList<>();
			while (cursor.moveToNext()) {
				final String docId = cursor.getString(0);
				final Uri docUri = DocumentsContract.buildDocumentUriUsingTree(uri, docId);
				final DocumentFile df = DocumentFile.fromUri(applicationContext, docUri);
				// Each child's cached fields are filled from its row and stamped with the current
				// time, so exists and lastModified skip their own queries for the next 500 ms, and
				// getShortName and isDirectory skip theirs until a delete or rename.
				df.displayName = cursor.getString(1);
				df.directory = DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(2));
				df.exists = true;
				df.lastModified = cursor.getLong(3);
				df.existsCheckedAt = System.currentTimeMillis();
				df.lastModifiedCheckedAt = df.existsCheckedAt;
				result.add(df);
			}
			return result;
		} catch (Throwable e) {
			return Collections.emptyList();
		}
	}

	@Override
	public ParcelFileDescriptor openFileDescriptor() {
		try {
			// Read-only mode is tried first; if that throws, a typed asset descriptor for any MIME
			// type is requested instead.
			try {
				return applicationContext.getContentResolver().openFileDescriptor(uri, "r");
			} catch (Exception ignored) {
				try {
					return applicationContext.getContentResolver()
						.openTypedAssetFileDescriptor(uri, "*/*", null)
						.getParcelFileDescriptor();
				} catch (IOException ioe) {
					throw ioe;
				} catch (Exception e) {
					throw new IOException("Cannot open " + uri, e);
				}
			}
		} catch (Throwable t) {
			// Whatever failed, including the wrapped IOException, leaves through sneakyThrow
			// unchecked, since this method declares no exceptions.
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean exists() {
		// Example: a value read at time 1000 is returned through 1499; from 1500 on the comparison
		// fails and the provider is asked again.
		if (exists != null && existsCheckedAt > System.currentTimeMillis() - 500) {
			return exists;
		}
		try (Cursor cursor = applicationContext.getContentResolver().query(uri, new String[] {
			DocumentsContract.Document.COLUMN_DOCUMENT_ID
		}, null, null, null)) {
			// A metadata row proves existence; otherwise existence falls back to whether the
			// content can be opened for reading.
			if (cursor != null && cursor.moveToFirst()) {
				exists = true;
				existsCheckedAt = System.currentTimeMillis();
				return true;
			}
		} catch (Exception ignored) {
		}
		try (ParcelFileDescriptor pfd = openFileDescriptor()) {
			exists = pfd != null;
		} catch (Exception e) {
			exists = false;
		}
		// Both true and false outcomes of the descriptor check are cached with this time stamp.
		existsCheckedAt = System.currentTimeMillis();
		return exists;
	}

	@Override
	public WritableUriFile resolve(String name) {
		try {
			// Renaming may return a new uri; the old instance keeps the old uri and is only
			// cleared, while the caller gets the cached instance for the new uri. On any failure,
			// a null uri included, this instance is returned.
			final Uri moved = DocumentsContract.renameDocument(
				applicationContext.getContentResolver(), uri, name
			);
			clearCache();
			return moved != null ? DocumentFile.fromUri(applicationContext, moved) : this;
		} catch (Throwable ignored) {
			return this;
		}
	}

	@Override
	public String getDisplayName() {
		try {
			// Example: document id "A/b.txt" with short name "b.txt" is returned unchanged, while
			// id "7" with short name "b.txt" becomes "7:b.txt"; without a document id the decoded
			// URI path is used.
			String docId = Uri.decode(DocumentsContract.getDocumentId(uri));
			if (!docId.endsWith(getShortName())) {
				docId += ":" + getShortName();
			}
			return docId;
		} catch (Exception e) {
			try {
				return Uri.decode(uri.getPath());
			} catch (Exception e2) {
				return "???";
			}
		}
	}

	@Override
	public String getEntryPath() {
		return uri.getPath();
	}

	@Override
	public UriFile getParent() {
		return null;
	}

	@Override
	public String getShortName() {
		// A null name read from the provider is stored as null, so the next call queries again.
		if (displayName != null) {
			return displayName;
		}
		try (Cursor cursor = applicationContext.getContentResolver().query(uri, new String[] {
			DocumentsContract.Document.COLUMN_DISPLAY_NAME
		}, null, null, null)) {
			cursor.moveToFirst();
			displayName = cursor.getString(0);
			return displayName;
		} catch (Throwable e) {
			// For a document URI the last segment is the whole decoded document id, so only the
			// text after its last slash is kept, e.g. "A/b.txt" gives "b.txt".
			final String segment = uri.getLastPathSegment();
			if (segment != null) {
				return segment.substring(segment.lastIndexOf("/") + 1);
			}
			return "Unnamed";
		}
	}

	@Override
	public DocumentFile createFile(String name) {
		try {
			// Files are always created with a generic binary MIME type, whatever their extension.
			final Uri createdUri = DocumentsContract.createDocument(
				applicationContext.getContentResolver(),
				uri,
				"application/octet-stream",
				name
			);
			if (createdUri == null) {
				return null;
			}
			// A content URI is used directly; for any other scheme the new file is looked up in
			// this folder's listing by its last path segment, and a folder with that name is
			// rejected.
			if ("content".equals(createdUri.getScheme())) {
				return DocumentFile.fromUri(applicationContext, createdUri);
			}
			final String fileName = createdUri.getLastPathSegment();
			if (fileName != null) {
				final ChildRef file = findChildRef(fileName);
				if (file != null && !ChildRef.isFolder(file)) {
					return ChildRef.getDocument(file);
				}
			}
			return null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	@Override
	public boolean isDirectory() {
		// A known answer is reused until clearCache resets it.
		if (directory != null) {
			return directory;
		}
		try (Cursor cursor = applicationContext.getContentResolver().query(uri,
			new String[] { DocumentsContract.Document.COLUMN_MIME_TYPE }, null, null, null)) {
			cursor.moveToFirst();
			// Like the listing, this goes by the directory MIME type; a failed query returns false
			// and caches nothing.
			directory = DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(0));
			return directory;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public boolean isReadable() {
		// Readability is taken to be the same as existence, including its 500 ms reuse window.
		return exists();
	}

	@Override
	public DocumentFile createDirectory(String name) {
		// Directories are only made under a tree URI and with a non-null name; otherwise the
		// result is null.
		if (name != null && DocumentsContract.isTreeUri(uri)) {
			// first try the document URI built from parent id + name
			final DocumentFile expected = DocumentFile.child(this, name);
			if (expected != null && expected.exists() && expected.isDirectory()) {
				return expected;
			}
			// If the built child URI does not check out, the listing is searched by display name,
			// and only a folder counts as a match.
			final ChildRef existing = findChildRef(name);
			if (existing != null && ChildRef.isFolder(existing)) {
				return ChildRef.getDocument(existing);
			}
			try {
				final Uri createdUri = DocumentsContract.createDocument(
					applicationContext.getContentResolver(),
					uri,
					DocumentsContract.Document.MIME_TYPE_DIR,
					name
				);
				if (createdUri == null) {
					return null;
				}
				// The created URI is used only after it reports existing and being a directory;
				// otherwise the listing is searched again, first by the requested name and then by
				// the created URI's last segment when that differs.
				if ("content".equals(createdUri.getScheme())) {
					final DocumentFile df = DocumentFile.fromUri(applicationContext, createdUri);
					if (df.exists() && df.isDirectory()) {
						return df;
					}
				}
				final ChildRef refreshed = findChildRef(name);
				if (refreshed != null && ChildRef.isFolder(refreshed)) {
					return ChildRef.getDocument(refreshed);
				}
				final String fileName = createdUri.getLastPathSegment();
				if (fileName != null && !fileName.equals(name)) {
					final ChildRef actual = findChildRef(fileName);
					if (actual != null && ChildRef.isFolder(actual)) {
						return ChildRef.getDocument(actual);
					}
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	@Override
	public long lastModified() {
		// Uses the same 500 ms window as exists; a failed query returns 0 without changing the
		// cached value.
		if (lastModified != null && lastModifiedCheckedAt > System.currentTimeMillis() - 500) {
			return lastModified;
		}
		try (Cursor cursor = applicationContext.getContentResolver().query(uri,
			new String[] { DocumentsContract.Document.COLUMN_LAST_MODIFIED }, null, null, null)) {
			cursor.moveToFirst();
			lastModified = cursor.getLong(0);
			lastModifiedCheckedAt = System.currentTimeMillis();
			return lastModified;
		} catch (Exception e) {
			return 0L;
		}
	}

	@Override
	public InputStream openInputStream() throws FileNotFoundException {
		return applicationContext.getContentResolver().openInputStream(uri);
	}

	@Override
	public long size() {
		// The provider's size column is used when present and not null; if both it and the
		// descriptor route fail, the size is 0.
		try (Cursor cursor = applicationContext.getContentResolver().query(uri,
			new String[] { DocumentsContract.Document.COLUMN_SIZE }, null, null, null)) {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getLong(0);
			}
		} catch (Exception ignored) {
		}
		// fall back to the file descriptor's length
		try (ParcelFileDescriptor pfd = openFileDescriptor();
			 FileInputStream in = new FileInputStream(pfd.getFileDescriptor());
			 FileChannel channel = in.getChannel()) {
			return channel.size();
		} catch (Exception e) {
			return 0L;
		}
	}

	@Override
	public String sizeInfo() {
		String sizeCursor;
		try (Cursor cursor = applicationContext.getContentResolver().query(uri,
			new String[] { DocumentsContract.Document.COLUMN_SIZE }, null, null, null)) {
			cursor.moveToFirst();
			cursor.isNull(0);
			sizeCursor = "size = " + cursor.getLong(0);
		} catch (Exception t) {
			sizeCursor = t.getClass().getName() + "; " + t.getMessage();
		}
		String channelSize;
		try (ParcelFileDescriptor pfd = openFileDescriptor();
			 FileInputStream in = new FileInputStream(pfd.getFileDescriptor());
			 FileChannel channel = in.getChannel()) {
			channelSize = sizeCursor + "; " + channel.size();
		} catch (Exception e) {
			channelSize = sizeCursor + "; " + e.getClass().getName() + "; " + e.getMessage();
		}
		return channelSize;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked at run time, so the original throwable is thrown unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
		// sees that path end.
		throw (T) thrown;
	}
}
