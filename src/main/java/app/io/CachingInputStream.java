/*
 * Wraps an InputStream and keeps every byte read from it in 512-byte arrays held in a Vector, so
 * the position can move anywhere, even backwards, and earlier bytes are served from memory. Both
 * read methods call fillTo to pull source data up to the needed offset, then copy from the block
 * that holds the position. seek only changes the position and never touches the source. Memory
 * grows with the furthest offset reached and is released only by close.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class CachingInputStream extends InputStream {
    /**
     * The number of source bytes stored in blocks; every block except possibly the last is full.
     */
    private long bufferedLength;
    private final Vector blocks;
    /**
     * Set once the source returns -1; after that, fillTo no longer reads and just reports
     * bufferedLength.
     */
    private boolean endReached;
    /**
     * The next offset to read; it may point past the cached data, or past the source's end, in
     * which case reads return -1.
     */
    private long position;
    private final InputStream source;

    public CachingInputStream(InputStream inputStream) {
        position = 0;
        blocks = new Vector();
        bufferedLength = 0;
        endReached = false;
        source = inputStream;
    }

    // reads 512-byte blocks from the source until target is cached; returns the cached length
    private long fillTo(long target) throws IOException {
        // When the target is already cached, this returns the target itself rather than
        // bufferedLength.
        if (target < bufferedLength) {
            return target;
        }
        if (endReached) {
            return bufferedLength;
        }
        // Block index is offset / 512. For example, with 512 bytes cached and a target of 1300,
        // blocks 1 and 2 are read, caching up to 1536 bytes.
        int lastBlock = (int) (target >>> 9);
        int firstBlock = (int) (bufferedLength >>> 9);
        for (int block = firstBlock; block <= lastBlock; block++) {
            // The block is added before it is filled so that the Vector index equals the block
            // number; at end of stream, a partly filled block stays in the Vector.
            byte[] buffer = new byte[512];
            blocks.addElement(buffer);
            int offset = 0;
            int remaining = 512;
            // source.read can return fewer bytes than asked, so this loops until the block is
            // full.
            while (remaining > 0) {
                int read = source.read(buffer, offset, remaining);
                if (read == -1) {
                    endReached = true;
                    return bufferedLength;
                }
                offset += read;
                remaining -= read;
                bufferedLength += read;
            }
        }
        return bufferedLength;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Loops over read until length bytes are copied into buffer starting at index 0, and returns
     * the count, which is below length only at end of stream.
     */
    public int readFully(byte[] buffer, int length) throws IOException {
        int total = 0;
        do {
            int read = read(buffer, total, length - total);
            // At end of stream this returns the count read so far, leaving the rest of buffer
            // untouched.
            if (read < 0) {
                return total;
            }
            total += read;
        } while (total < length);
        return total;
    }

    @Override
    public void close() throws IOException {
        // Releases the cached blocks before closing the source.
        blocks.removeAllElements();
        source.close();
    }

    /**
     * Negative positions clamp to 0. Positions past the end are accepted, and later reads there
     * return -1 once the source proves shorter.
     */
    public void seek(long newPosition) {
        if (newPosition < 0) {
            position = 0;
        } else {
            position = newPosition;
        }
    }

    @Override
    public int read() throws IOException {
        // fillTo returns fewer than position+1 bytes only when the stream ended at or before
        // position.
        if (fillTo(position + 1) < 1 + position) {
            return -1;
        }
        // position >>> 9 picks the block and position & 511 picks the byte within it; for example,
        // position 1030 reads block 2, index 6.
        byte[] block = (byte[]) blocks.elementAt((int) (position >>> 9));
        long current = position;
        position = 1 + current;
        // The & 255 maps the signed byte to 0..255, keeping -1 free to mean end of stream.
        return block[(int) (511 & current)] & 255;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // getClass() throws NullPointerException for a null buffer before the bounds checks run.
        buffer.getClass();
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        long available = fillTo(position + length);
        if (available <= position) {
            return -1;
        }
        byte[] block = (byte[]) blocks.elementAt((int) (position >>> 9));
        // One call copies only up to the end of the current block and of the cached data; for
        // example, position 500 with length 100 copies 12 bytes, so callers such as readFully
        // loop.
        int min = Math.min(length, 512 - ((int) (511 & position)));
        min = (int) Math.min(min, available - position);
        System.arraycopy(block, (int) (511 & position), buffer, offset, min);
        position += min;
        return min;
    }

}
