/*
 * Reads a UriFile through one stream opened at construction and reopened by rewind. A null stream
 * marks failure, and an exception in read or skip closes it, after which both return -1.
 */
package org.zenvovel.filesystem;

import java.io.InputStream;

import util.RarUtils;

final class UriFileInputStream extends InputStreamWrapper {
	private volatile InputStream myStream;
	private final UriFile file;

	UriFileInputStream(UriFile file) {
		this.file = file;
		try {
			myStream = file.openInputStream();
		} catch (Throwable t) {
			myStream = null;
		}
	}

	@Override
	public void close() {
		RarUtils.closeQuietly(myStream);
		myStream = null;
	}

	@Override
	public boolean failed() {
		return myStream == null;
	}

	@Override
	public int read(byte[] buffer, final int offset, final int length) {
		if (failed()) {
			return -1;
		}

		try {
			// End of stream (-1) comes back as 0, so -1 is returned only after a failure.
			return Math.max(myStream.read(buffer, offset, length), 0);
		} catch (Throwable t) {
			close();
			return -1;
		}
	}

	@Override
	public void rewind() {
		// Rewind reopens even after a failure, so it is the one way to recover a failed stream.
		close();
		try {
			myStream = file.openInputStream();
		} catch (Throwable t) {
			myStream = null;
		}
	}

	@Override
	public long skip(long size) {
		if (failed()) {
			return -1;
		}

		try {
			return myStream.skip(size);
		} catch (Throwable t) {
			close();
			return -1;
		}
	}
}
