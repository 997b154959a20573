/*
 * Decodes Base64 text from a source stream into bytes, reading the source in chunks into a 32 KB
 * buffer and passing over any byte that is not a Base64 symbol, so line breaks are ignored. Each
 * group of four symbols yields up to three bytes. read() decodes a group into three pending slots
 * and returns them one at a time; read(byte[], int, int) drains those slots, decodes whole groups
 * straight into the array, and finishes the last few bytes through read().
 */
package app.util3;

import java.io.IOException;
import java.io.InputStream;

//將base64解碼得到原始數據
public class Base64InputStream extends InputStream {
    //數據源
    private final InputStream source;
    /**
     * Raw source bytes: bufferPos is the next to decode and bufferLength counts those left,
     * becoming -1 once the source reports end of stream.
     */
    private final byte[] buffer = new byte[32768];
    private int bufferPos;
    private int bufferLength;
    /**
     * -1 marks an empty slot; read returns the slots in order 1, 2, 3.
     */
    private int pendingByte1 = -1;
    private int pendingByte2 = -1;
    private int pendingByte3 = -1;

    public Base64InputStream(final InputStream source) {
        this.source = source;
    }

    //解碼某個字符
    private static int decodeSymbol(final byte b) {
        // Accepts both the standard and the URL-safe alphabets: ASCII A–Z give 0–25, a–z give
        // 26–51 (97 - 71 = 26), digits 0–9 give 52–61 (48 + 4 = 52), + or - give 62, / or _ give
        // 63, and the padding = gives 64. Any other byte gives -1 and is skipped by the callers.
        switch (b) {
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90: {
                return b - 65;
            }
            case 43:
            case 45: {
                return 62;
            }
            case 61: {
                return 64;
            }
            case 47:
            case 95: {
                return 63;
            }
            default: {
                switch (b) {
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57: {
                        return b + 4;
                    }
                    default: {
                        switch (b) {
                            case 97:
                            case 98:
                            case 99:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 110:
                            case 111:
                            case 112:
                            case 113:
                            case 114:
                            case 115:
                            case 116:
                            case 117:
                            case 118:
                            case 119:
                            case 120:
                            case 121:
                            case 122: {
                                return b - 71;
                            }
                            default: {
                                return -1;
                            }
                        }
                    }
                }
            }
        }
    }

    //從源中讀取數據至緩衝區
    private void fillBuffer() throws IOException {
        // A returned count of -1 makes bufferLength negative, which ends all later decoding;
        // otherwise decoding restarts at position 0.
        this.bufferLength = this.source.read(this.buffer);
        this.bufferPos = 0;
    }

    //解碼四個字符
    private void decodeQuartet() throws IOException {
        int fourth = -1;
        int third = -1;
        int second = -1;
        int first = -1;
        while (true) {
            if (this.bufferLength < 0) {
                fourth = -1;
                break;
            }
            boolean refilled = false;
            // Tests the count before decrementing it: with bytes left it drops by one and the byte
            // at bufferPos is decoded; at 0, including the very first call, it refills and the
            // outer loop checks the new count.
            while (this.bufferLength-- <= 0) {
                this.fillBuffer();
                refilled = true;
                break;
            }
            if (refilled) {
                continue;
            }
            // fourth holds each newly decoded symbol and keeps it only as the group's fourth; at
            // end of input it is reset to -1.
            fourth = decodeSymbol(this.buffer[this.bufferPos++]);
            // Padding 64 counts as a symbol here, so "==" fills the third and fourth slots, while
            // skipped bytes leave the slots untouched.
            if (fourth != -1) {
                // Symbols fill first, second, third, then fourth, in that order.
                if (first == -1) {
                    first = fourth;
                } else if (second == -1) {
                    second = fourth;
                } else if (third == -1) {
                    third = fourth;
                } else {
                    break;
                }
            }
        }
        // Example: "TWFu" reads as 19, 22, 5, 46 and gives the bytes 77, 97, 110. If no symbol was
        // read, nothing is set, which read reports as end of stream. Padding (64) or the end of
        // input in place of the third or fourth symbol leaves the second or third byte unset.
        if (first != -1) {
            // A lone symbol before the end leaves second at -1, and -1 >> 4 is still -1, so the OR
            // gives -1 and no byte comes out.
            this.pendingByte1 = (first << 2 | second >> 4);
            this.pendingByte2 = third >= 0 && third < 64 ? ((second << 4 | third >> 2) & 0xFF) : -1;
            this.pendingByte3 = fourth >= 0 && fourth < 64 ? ((third << 6 | fourth) & 0xFF) : -1;
        }
    }

    public int available() throws IOException {
        // Counts every buffered byte as a symbol and ignores pending bytes; 100 buffered bytes
        // give 75, and after end of stream (-1 + 0) * 3 / 4 truncates to 0.
        return (this.bufferLength + this.source.available()) * 3 / 4;
    }

    public void close() throws IOException {
        this.source.close();
    }

    public int read() throws IOException {
        if (this.pendingByte1 != -1) {
            final int pendingByte1 = this.pendingByte1;
            this.pendingByte1 = -1;
            return pendingByte1;
        }
        if (this.pendingByte2 != -1) {
            final int pendingByte2 = this.pendingByte2;
            this.pendingByte2 = -1;
            return pendingByte2;
        }
        if (this.pendingByte3 != -1) {
            final int pendingByte3 = this.pendingByte3;
            this.pendingByte3 = -1;
            return pendingByte3;
        }
        this.decodeQuartet();
        // decodeQuartet has filled all three slots; the first is returned here and the others stay
        // pending. With no symbol found it stays -1, which reports end of stream.
        final int pendingByte4 = this.pendingByte1;
        this.pendingByte1 = -1;
        return pendingByte4;
    }

    /**
     * Decodes and discards one byte at a time, returning n or the count reached when the stream
     * ends first; n of zero or less returns n unchanged.
     */
    public long skip(final long n) throws IOException {
        long skipped = 0L;
        while (skipped < n) {
            if (this.read() == -1) {
                return skipped;
            }
            ++skipped;
        }
        return n;
    }

    public int read(final byte[] target, final int offset, final int length) throws IOException {
        // A zero-length request returns 0 without touching the pending bytes or the source.
        if (length == 0) {
            return 0;
        }
        int count = 0;
        // Bytes left over from a group decoded by read() go out first, in order, returning early
        // when length is used up.
        if (this.pendingByte1 != -1) {
            target[offset] = (byte)this.pendingByte1;
            this.pendingByte1 = -1;
            count = 1;
            if (length == 1) {
                return 1;
            }
            target[offset + 1] = (byte)this.pendingByte2;
            this.pendingByte2 = -1;
            count = 2;
            if (length == 2) {
                return 2;
            }
            target[offset + 2] = (byte)this.pendingByte3;
            this.pendingByte3 = -1;
            count = 3;
        } else if (this.pendingByte2 != -1) {
            target[offset] = (byte)this.pendingByte2;
            this.pendingByte2 = -1;
            count = 1;
            if (length == 1) {
                return 1;
            }
            target[offset + 1] = (byte)this.pendingByte3;
            this.pendingByte3 = -1;
            count = 2;
        } else if (this.pendingByte3 != -1) {
            target[offset] = (byte)this.pendingByte3;
            this.pendingByte3 = -1;
            count = 1;
        }
        // Decodes straight into the target while at least three slots remain.
        while (count < length - 2) {
            int fourth = -1;
            int third = -1;
            int second = -1;
            int first = -1;
            while (true) {
                if (this.bufferLength < 0) {
                    fourth = -1;
                    break;
                }
                boolean refilled = false;
                while (this.bufferLength-- <= 0) {
                    this.fillBuffer();
                    refilled = true;
                    break;
                }
                if (refilled) {
                    continue;
                }
                fourth = decodeSymbol(this.buffer[this.bufferPos++]);
                if (fourth != -1) {
                    if (first == -1) {
                        first = fourth;
                    } else if (second == -1) {
                        second = fourth;
                    } else if (third == -1) {
                        third = fourth;
                    } else {
                        break;
                    }
                }
            }
            // No symbol was left: returns the bytes copied so far, or -1 for end of stream when
            // there are none.
            if (first == -1) {
                return (count > 0) ? count : -1;
            }
            // All three slots are written even for a short group, which stays inside the range
            // because count < length - 2; the returns below count only the valid bytes.
            target[offset + count] = (byte)(first << 2 | second >> 4);
            target[offset + count + 1] = (byte)(second << 4 | third >> 2);
            target[offset + count + 2] = (byte)(third << 6 | fourth);
            // Padding or the end of input in the group leaves one or two bytes.
            if (third < 0 || third == 64) {
                return count + 1;
            }
            if (fourth < 0 || fourth == 64) {
                return count + 2;
            }
            count += 3;
        }
        // With fewer than three slots left, one group is decoded into the pending fields and
        // copied through read(); bytes that do not fit stay pending for the next call.
        this.decodeQuartet();
        int i = count;
        while (i < length) {
            final int read = this.read();
            if (read == -1) {
                return (i > 0) ? i : -1;
            }
            target[i + offset] = (byte)read;
            ++i;
        }
        return length;
    }
}
