/*
 * Loads the native format library and installs an archive manager that sends UriFile entry
 * listing, entry sizes and stream opening to NativeInputStream.
 */
package org.zenvovel.nativelib;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.zenvovel.filesystem.UriFile;

import util.NativeLibraries;

public abstract class NativeFormats {
	public static void initialize(final Context context) {
		// up to five attempts to load the native library
		for (int ignored = 0; ignored < 5; ignored++) {
			// A failed load or context hand-off waits 25 ms before the next try. Success breaks
			// out; after five failures the loop just ends.
			try {
				NativeLibraries.loadLibrary(context, "NativeFormats-v5");
				setApplicationContext(context.getApplicationContext());
				break;
			} catch (Throwable t) {
				try { Thread.sleep(25); } catch (InterruptedException e) { }
				continue;
			}
		}

		// The manager is installed whether or not the library loaded.
		UriFile.setArchiveManager(new UriFile.ArchiveManager() {
			@Override
			public long entrySize(UriFile archive, String entryName) {
				return NativeInputStream.sizeOfEntry(archive, entryName);
			}

			@Override
			public String[] entryNames(UriFile archive) {
				return NativeInputStream.entryNames(archive);
			}

			@Override
			public InputStream openEntryStream(UriFile archive, String entryName, UriFile.EntryType entryType) throws IOException {
				return new NativeInputStream(archive, entryName, entryType);
			}

			@Override
			public InputStream openFileStream(UriFile file, UriFile.EntryType entryType) throws IOException {
				// Opens the whole file, with no entry name, unlike openEntryStream.
				return new NativeInputStream(file, entryType);
			}
		});
	}

	private static native void setApplicationContext(Context appContext);
}
