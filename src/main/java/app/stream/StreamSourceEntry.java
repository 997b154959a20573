/*
 * A numbered stream source backed by one InputStream. Each open call wraps that same stream in a
 * new BufferedSeekableStream, and getLength reports Long.MAX_VALUE rather than a measured length.
 */
package app.stream;

import com.github.junrar.Archive;
import app.io.BufferedSeekableStream;
import app.io.SeekableStream;
import java.io.InputStream;

public class StreamSourceEntry implements StreamSource {
    private final Archive source;
    private final InputStream stream;
    /**
     * The position in the chain that StreamSourceFactory builds; the first source is 1.
     */
    private final int index;

    public StreamSourceEntry(Archive source, InputStream stream, int index) {
        this.source = source;
        this.stream = stream;
        this.index = index;
    }

    @Override
    public SeekableStream open() {
        return new BufferedSeekableStream(stream);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public long getLength() {
        return Long.MAX_VALUE;
    }
}
