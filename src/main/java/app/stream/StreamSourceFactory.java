/*
 * Supplies numbered stream sources from a map keyed by index, starting at 1. The constructor
 * registers only index 1, so the chain holds one source.
 */
package app.stream;

import com.github.junrar.Archive;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class StreamSourceFactory implements StreamSourceProvider {
    private final Map streams = new HashMap();

    public StreamSourceFactory(InputStream stream) {
        streams.put(1, stream);
    }

    @Override
    public StreamSource next(Archive source, StreamSource previous) {
        if (previous == null) {
            return new StreamSourceEntry(source, (InputStream) streams.get(1), 1);
        } else {
            // The cast requires previous to be a StreamSourceEntry. After entry 1, index 2 is
            // absent, so this returns null and ends the sequence.
            int entryIndex = ((StreamSourceEntry) previous).getIndex() + 1;
            InputStream stream = (InputStream) streams.get(entryIndex);
            return stream == null ? null : new StreamSourceEntry(source, stream, entryIndex);
        }
    }
}
