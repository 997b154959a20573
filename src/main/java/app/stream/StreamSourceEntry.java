package app.stream;

import app.archive.RarArchive;
import app.io.BufferedSeekableStream;
import app.io.SeekableStream;
import java.io.InputStream;

public class StreamSourceEntry implements StreamSource {
    private final RarArchive source;
    private final InputStream stream;
    private final int index;

    public StreamSourceEntry(RarArchive source, InputStream stream, int index) {
        this.source = source;
        this.stream = stream;
        this.index = index;
    }

    @Override
    public SeekableStream open() {
        // Every call wraps the same stream, so bytes consumed through one wrapper are gone for the
        // next.
        return new BufferedSeekableStream(stream);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public long getLength() {
        // An InputStream gives no total length, so the maximum long is reported.
        return Long.MAX_VALUE;
    }
}
