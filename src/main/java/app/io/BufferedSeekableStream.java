/*
 * Adapts a plain InputStream to SeekableStream by stacking a BufferedInputStream and a
 * CachingInputStream, which keeps every byte read so that backward seeks never reread the source.
 * Reads go through readFully, so each one returns the full requested length except at end of
 * stream.
 */
package app.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BufferedSeekableStream implements SeekableStream {
    private final CachingInputStream delegate;

    public BufferedSeekableStream(InputStream inputStream) {
        delegate = new CachingInputStream(new BufferedInputStream(inputStream));
    }

    @Override
    public long getPosition() {
        return delegate.getPosition();
    }

    @Override
    public void seek(long position) {
        delegate.seek(position);
    }

    @Override
    public int read(byte[] buffer, int length) throws IOException {
        return delegate.readFully(buffer, length);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
