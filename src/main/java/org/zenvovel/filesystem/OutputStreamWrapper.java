/*
 * Wraps an output stream opened once from a writable UriFile and turns every failure into a closed
 * state. A non-writable file or a failed open leaves the stream null, so writes return false from
 * the start. A failed write closes the wrapper.
 */
package org.zenvovel.filesystem;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.OutputStream;

import util.RarUtils;

@Keep
public final class OutputStreamWrapper {

	private volatile OutputStream stream = null;

	public OutputStreamWrapper(final Context context, final UriFile file) {
		if (file instanceof WritableUriFile)
			try {
				stream = ((WritableUriFile) file).openOutputStream();
			} catch (final Throwable t) {}
	}

	/**
	 * Flush errors are ignored so the close still runs; nulling the field is what marks the
	 * wrapper closed.
	 */
	public void close() {
		try {
			stream.flush();
		} catch (final Throwable t) {}
		RarUtils.closeQuietly(stream);
		stream = null;
	}

	public boolean isClosed() {
		return stream == null;
	}

	public boolean write(final byte[] data) {
		if (isClosed())
			return false;
		try {
			stream.write(data);
			return true;
		} catch (final Throwable e) {
			close();
			return false;
		}
	}

	public boolean write(final int b) {
		if (isClosed())
			return false;
		try {
			stream.write(b);
			return true;
		} catch (final Throwable e) {
			close();
			return false;
		}
	}

}
