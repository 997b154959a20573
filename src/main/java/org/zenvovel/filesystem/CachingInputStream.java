/*
 * A rewindable stream over a writable URI file that, when closed without failure, is handed to
 * InputStreamWrapper.storeInCache under the file's URI instead of being shut. A null stream marks
 * failure, and any exception while opening, reading, rewinding or skipping releases it, so later
 * reads return -1. Position counts the bytes consumed so that rewind can tell whether reopening is
 * needed.
 */
package org.zenvovel.filesystem;

import java.io.InputStream;

import util.RarUtils;

final class CachingInputStream extends CleanableInputStream {
	private InputStream stream;
	private long position;

	CachingInputStream(WritableUriFile writableFile) {
		super(writableFile);
		try {
			stream = file.openInputStream();
			position = 0;
		} catch (Throwable t) {
			release();
		}
	}

	@Override
	void release() {
		RarUtils.closeQuietly(stream);
		stream = null;
	}

	@Override
	public void close() {
		// The underlying stream stays open in the cache for reuse; a failed stream was already
		// closed by release.
		if (!failed()) {
			InputStreamWrapper.storeInCache(file.uri, this);
		}
	}

	@Override
	public boolean failed() {
		return this.stream == null;
	}

	@Override
	public int read(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
		if (failed()) {
			return -1;
		}
		try {
			// End of stream (-1) is passed on; position only grows by bytes really read.
			int i = stream.read(paramArrayOfByte, paramInt1, paramInt2);
			position += Math.max(0, i);
			return i;
		} catch (Throwable t) {
			release();
		}
		return -1;
	}

	@Override
	public void rewind() {
		if (failed()) {
			return;
		}
		// At position 0 the open stream is still at its start, so no reopen is needed.
		if (position == 0) {
			return;
		}
		// Rewinding closes the old stream and opens a fresh one rather than seeking; if that open
		// throws, the object is left failed.
		RarUtils.closeQuietly(stream);
		try {
			stream = file.openInputStream();
			position = 0;
		} catch (Throwable t) {
			release();
		}
	}

	@Override
	public long skip(long size) {
		if (failed()) {
			return -1;
		}
		if (size == 0) {
			return 0;
		}
		try {
			size = stream.skip(size);
			position += size;
			return size;
		} catch (Throwable t) {
			release();
		}
		return -1;
	}
}
