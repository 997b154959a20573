/*
 * Chooses and recycles read streams for UriFile objects. A writable file first reuses a stream
 * stored earlier in a shared per-uri cache. Failing that, it tries a file-descriptor stream and
 * falls back to a caching stream. Other files get a plain uri stream. storeInCache adds returned
 * streams to the cache, which keeps up to ten uris and releases every stream of a uri when its
 * list is dropped.
 */
package org.zenvovel.filesystem;

import android.content.Context;
import android.net.Uri;
import android.util.LruCache;

import androidx.annotation.Keep;

import java.util.ArrayList;

import storage.StorageUtil;

@Keep
public abstract class InputStreamWrapper {

	private static StreamCache cache = new StreamCache();

	public static InputStreamWrapper create(final Context context, final UriFile file) {
		androidx.activity.result.d_2.a(UriFile.loggers.get(file.uri));
		if (file instanceof WritableUriFile) {
			if (StorageUtil.restrictsFileScheme(context))
				if ("file".equals(file.uri.getScheme()))
					return null;
			// reuse a previously released stream for the same uri
			synchronized (cache) {
				final ArrayList<InputStreamWrapper> streams = (ArrayList<InputStreamWrapper>) cache.get(file.uri);
				final InputStreamWrapper wrapper;
				// The last stored stream is taken and rewound, so the caller reads from the start.
				// An emptied list stays in the cache.
				if (streams != null && !streams.isEmpty()) {
					wrapper = (InputStreamWrapper) streams.remove(streams.size() - 1);
					wrapper.rewind();
					return wrapper;
				}
			}
			final InputStreamWrapper fdStream = new FileDescriptorInputStream((WritableUriFile) file);
			// If opening through the file descriptor failed, the caching stream is used instead.
			if (!fdStream.failed())
				return fdStream;
			else
				return new CachingInputStream((WritableUriFile) file);
		} else
			return new UriFileInputStream(file);
	}

	public abstract int read(byte[] buffer, int offset, int maxSize);

	public abstract long skip(long count);

	public abstract void rewind();

	public abstract void close();

	public abstract boolean failed();

	/**
	 * Appends to the uri's existing list and puts a new list only when none exists, so this put
	 * never replaces a live list.
	 */
	static void storeInCache(final Uri uri, final CleanableInputStream stream) {
		androidx.activity.result.d_2.a(UriFile.loggers.get(uri));
		synchronized (cache) {
			final ArrayList<InputStreamWrapper> streams = (ArrayList<InputStreamWrapper>) cache.get(uri);
			final ArrayList<InputStreamWrapper> newStreams;
			if (streams != null)
				streams.add(stream);
			else {
				newStreams = new ArrayList<InputStreamWrapper>();
				newStreams.add(stream);
				cache.put(uri, newStreams);
			}
		}
	}

	/**
	 * LruCache counts entries by default, so 10 means at most ten uris, each with its own list of
	 * streams.
	 */
	private static class StreamCache extends LruCache {

		StreamCache()
		{
			super(10);
		}

		protected void closeEntries(final boolean evicted, final Uri uri, final ArrayList streams, final ArrayList replaced) {
			for (final CleanableInputStream stream : (ArrayList<CleanableInputStream>) streams)
				stream.release();
		}

		@Override
		protected void entryRemoved(final boolean evicted, final Object key, final Object oldValue, final Object newValue) {
			closeEntries(evicted, (Uri) key, (ArrayList) oldValue, (ArrayList) newValue);
		}

	}

}
