/*
 * Loads the native format library, retrying up to five times with a 25 ms pause, then passes it
 * the application context and installs an archive manager on UriFile. Every entry size, entry
 * name, entry open and whole-file open request from UriFile is then routed to NativeInputStream.
 */
package org.zenvovel.text;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.zenvovel.filesystem.UriFile;
import org.zenvovel.text.format.NativeInputStream;

import x2.NativeLibrary;

public abstract class NativeFormats {
	public static void a(Context context) {
		// loading the native library may fail transiently, so retry a few times
		for (int counter = 0; counter < 5; ++counter) {
			try {
				NativeLibrary.load(context, "NativeFormats-v5");
				// Runs only once the load call has returned without throwing, since this native
				// method needs the library; the break then ends the retry loop.
				setApplicationContext(context.getApplicationContext());
				break;
			} catch (Throwable t) {
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {}
			}
		}
		UriFile.setArchiveManager(new UriFile.ArchiveManager() {
			@Override public long entrySize(UriFile zipUriFile, String name) {
				return NativeInputStream.sizeOfEntry(zipUriFile, name);
			}
			@Override public InputStream openEntry(UriFile zipUriFile, String name, UriFile.StreamOptions options) throws IOException {
				return new NativeInputStream(zipUriFile, name, options);
			}
			@Override public String[] entryNames(UriFile zipUriFile) {
				return NativeInputStream.entryNames(zipUriFile);
			}
			// Whole-file streams use the constructor that resolves the entry through the file's
			// parent archive.
			@Override public InputStream openStream(UriFile uriFile, UriFile.StreamOptions options) throws IOException {
				return new NativeInputStream(uriFile, options);
			}
		});
	}

	private static native void setApplicationContext(Context context);
}
