package app.stream;

import app.io.SeekableStream;

/**
 * Represents the underlying stream on which the archive operates.
 */
public interface StreamSource {

    /**
     * Returns the length of the data produced by this instance.
     */
    long getLength();

    /**
     * Returns a {@link SeekableStream} that represents the underlying data.
     */
    SeekableStream open();

}
