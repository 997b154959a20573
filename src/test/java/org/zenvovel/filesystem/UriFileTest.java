/*
 * Checks how UriFile.createFileByUri maps a URI to a file object: file: URIs give a LocalFile,
 * content: URIs give a DocumentFile read through a ContentProvider, and an http URI gives null.
 * FilesProvider is registered under authority files to stand in for another app's document
 * provider. read drains a UriFile's stream as UTF-8. Archive entries are covered by building an
 * entry's URI and parsing it back.
 */
package org.zenvovel.filesystem;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class UriFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();

	/** A document provider of another app: content://files/<path> serves that local file. */
	public static class FilesProvider extends ContentProvider {
		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		/**
		 * The remaining provider members return empty results.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private static String read(UriFile file) throws Exception {
		// try-with-resources closes the stream even when reading fails.
		try (InputStream in = file.openInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void fileAndContentUrisReadTheBytes() throws Exception {
		final File file = Host.write(folder.newFile("a.cbz"), "bytes".getBytes("UTF-8"));
		final UriFile local = UriFile.createFileByUri(context, Uri.fromFile(file));
		assertTrue(local instanceof LocalFile);
		assertTrue(local.exists());
		assertEquals("bytes", read(local));
		assertEquals("cbz", local.extension());

		Robolectric.setupContentProvider(FilesProvider.class, "files");
		final UriFile document = UriFile.createFileByUri(context, Uri.parse("content://files" + file.getPath()));
		assertTrue(document instanceof DocumentFile);
		assertTrue(document.exists());
		assertEquals("bytes", read(document));
		// A content URI whose path has no file behind it must report that it does not exist.
		assertFalse(UriFile.createFileByUri(context, Uri.parse("content://files" + file.getPath() + ".gone")).exists());
	}

	@Test
	public void missingFileDoesNotExist() {
		final UriFile missing = UriFile.createFileByUri(context, Uri.fromFile(new File(folder.getRoot(), "none.cbz")));
		assertFalse(missing.exists());
		// A missing file has an empty list of children.
		assertTrue(missing.children().isEmpty());
		assertNull(UriFile.createFileByUri(context, Uri.parse("http://host/a.cbz")));
	}

	@Test
	public void zipEntryUriNamesItsArchive() {
		// a.zip is never created, so isArchive is answered here without reading any content.
		final UriFile archive = UriFile.createFileByUri(context, Uri.fromFile(new File(folder.getRoot(), "a.zip")));
		assertTrue(archive.isArchive());
		// An entry path with a directory and a space survives the round trip through its URI: the
		// parsed file equals the entry, its parent is the archive, and its extension comes from
		// the entry name.
		final UriFile entry = UriFile.createFile(context, archive, "dir/page 1.png");
		final UriFile again = UriFile.createFileByUri(context, entry.uri);
		assertEquals(entry, again);
		assertEquals(archive, again.getParent());
		assertEquals("png", again.extension());
	}
}
