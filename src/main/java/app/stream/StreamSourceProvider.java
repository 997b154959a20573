package app.stream;

import com.github.junrar.Archive;

/**
 * Provides the data sources (streams) that each represent one volume of an archive.
 */
public interface StreamSourceProvider {

    /**
     * Returns the stream source that follows {@code current}, or the first one when
     * {@code current} is {@code null}. Returning {@code null} means that no more
     * volumes are available.
     *
     * @param source The RAR archive that owns the stream.
     */
    StreamSource next(Archive source, StreamSource current);

}
