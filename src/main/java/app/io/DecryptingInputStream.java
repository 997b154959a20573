/*
 * Passes reads from a SeekableStream through unchanged until setCipher is called, and decrypts
 * them afterwards. In decrypting mode, each read fetches enough whole 16-byte ciphertext blocks to
 * cover the request minus the bytes already queued, runs them through Cipher.update, and serves
 * plaintext from a byte queue. Surplus plaintext waits for the next read, so getPosition, which
 * reports the source position, runs ahead of the bytes returned.
 */
package app.io;

import java.io.IOException;
import java.util.LinkedList;

import javax.crypto.Cipher;

public class DecryptingInputStream implements SeekableStream {
    private final SeekableStream source;
    private boolean initialized;
    private Cipher cipher;
    /**
     * Decrypted Byte objects not yet handed to a caller; seek clears it.
     */
    private final LinkedList pending;
    private final byte[] oneByte;

    public DecryptingInputStream(SeekableStream seekableStream) {
        cipher = null;
        initialized = false;
        pending = new LinkedList();
        oneByte = new byte[1];
        source = seekableStream;
    }

    @Override
    public long getPosition() {
        return source.getPosition();
    }

    @Override
    public void seek(long position) {
        // This moves the source and drops the queued bytes; the cipher chaining state is kept.
        source.seek(position);
        pending.clear();
    }

    @Override
    public int read(byte[] buffer, int length) throws IOException {
        if (initialized) {
            // For example, length 20 with 3 bytes queued gives size 17, which is read as 32
            // ciphertext bytes, leaving 15 bytes queued afterwards.
            int size = length - pending.size();
            // round up to a multiple of the 16-byte cipher block
            int toRead = size + ((-size) & 15);
            byte[] encrypted = new byte[toRead];
            if (toRead > 0) {
                int read = source.read(encrypted, toRead);
                // Only the bytes read are decrypted; a short tail waits in the cipher.
                byte[] update = cipher.update(encrypted, 0, read);
                // update can return null when too little input has arrived to complete a block,
                // hence the null check.
                for (int index = 0; update != null && index < update.length; index++) {
                    pending.add(update[index]);
                }
            }
            int count = 0;
            for (int index = 0; index < length && !pending.isEmpty(); index++) {
                // Bytes come out in decryption order; count can fall below length when the source
                // ran short.
                buffer[index] = (Byte) pending.poll();
                count++;
            }
            return count;
        }
        return source.read(buffer, length);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    /**
     * Makes a single read call rather than a loop, and copies all length bytes of temp, so any
     * positions beyond what was read are written as zeros.
     */
    public int readFully(byte[] buffer, int offset, int length) throws IOException {
        byte[] temp = new byte[length];
        int read = read(temp, length);
        System.arraycopy(temp, 0, buffer, offset, length);
        return read;
    }

    /**
     * Switches every later read to decrypting mode; the cipher must already be initialized for
     * decryption.
     */
    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
        initialized = true;
    }
}
