/*
 * Exposes an archive entry read by native code as an InputStream. Either constructor asks init for
 * an integer handle and throws IOException when it is negative. Every read, skip and available
 * call then forwards that handle to a native function. close frees the handle and sets it to -1,
 * after which these calls return -1 or 0 without reaching native code. Static natives answer entry
 * size and name queries without opening a stream.
 */
package org.zenvovel.text.format;

import java.io.IOException;
import java.io.InputStream;

import org.zenvovel.filesystem.UriFile;

public class NativeInputStream extends InputStream {
	/**
	 * A negative value means not opened or already closed; volatile makes a close from the
	 * finalizer thread visible to other threads.
	 */
	private volatile int myHandle;

	public NativeInputStream(UriFile uriFile, UriFile.StreamOptions options) throws IOException {
		// A file with no parent archive has no container to read from, so it cannot be streamed.
		UriFile zipFile = uriFile.getParent();
		if (zipFile == null) {
			throw new IOException("Cannot create stream for physical file " + uriFile.getDisplayName());
		}
		// Null options are passed as flags 0.
		myHandle = init(zipFile, uriFile.getEntryPath(), options != null ? options.flags : 0);
		if (myHandle < 0) {
			throw new IOException("Cannot create stream for " + uriFile.getDisplayName());
		}
	}

	@Override public void finalize() {
		close();
	}

	@Override public void close() {
		// The guard makes repeated close calls, including the one from finalize, free the native
		// handle only once.
		if (myHandle >= 0) {
			close(myHandle);
			myHandle = -1;
		}
	}

	@Override public int available() {
		return myHandle < 0 ? 0 : available(myHandle);
	}

	@Override public int read() {
		return myHandle < 0 ? -1 : readSingleByte(myHandle);
	}

	@Override public int read(byte[] buffer) {
		return myHandle < 0 ? 0 : read(myHandle, buffer, 0, buffer.length);
	}

	@Override public int read(byte[] buffer, int offset, int length) {
		return myHandle < 0 ? 0 : read(myHandle, buffer, offset, length);
	}

	@Override public long skip(long count) {
		return myHandle < 0 ? 0 : skip(myHandle, count);
	}

	public static native long sizeOfEntry(UriFile zipFile, String uri);
	public static native String[] entryNames(UriFile zipFile);

	private static native int init(UriFile zipFile, String entryUri, int flags);
	private static native int available(int handle);
	private static native int readSingleByte(int handle);
	private static native int read(int handle, byte[] byteArray, int offset, int length);
	private static native long skip(int handle, long count);
	private static native void close(int handle);

	/**
	 * Opens the named entry of the given archive directly; the archive manager's openEntry uses
	 * this form.
	 */
	public NativeInputStream(UriFile uriFile, String entryUri, UriFile.StreamOptions options) throws IOException {
		myHandle = init(uriFile, entryUri, options != null ? options.flags : 0);
		if (myHandle < 0) {
			throw new IOException("Cannot create stream for " + uriFile + " ::: " + entryUri);
		}
	}
}
