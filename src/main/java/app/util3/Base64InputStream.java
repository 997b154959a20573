package app.util3;

import java.io.IOException;
import java.io.InputStream;

//將base64解碼得到原始數據
public class Base64InputStream extends InputStream {
    //數據源
    private final InputStream source;
    /**
     * Raw base64 text from the source. bufferPos is the next byte, bufferLength counts the bytes
     * left and becomes -1 once the source ends.
     */
    private final byte[] buffer = new byte[32768];
    private int bufferPos;
    private int bufferLength;
    /**
     * Decoded bytes of the last quartet not yet returned, with -1 meaning empty. They are set
     * together and drained in order 1, 2, 3.
     */
    private int pendingByte1 = -1;
    private int pendingByte2 = -1;
    private int pendingByte3 = -1;

    public Base64InputStream(final InputStream source) {
        this.source = source;
    }

    //解碼某個字符
    private static int decodeSymbol(final byte b) {
        // Maps a character to its 6-bit value, e.g. 'A'=0, 'a'=26, '0'=52. '+' and '-' both give
        // 62, '/' and '_' both give 63, so standard and URL-safe text decode alike. '=' gives 64.
        // Any other byte gives -1 and is skipped, so line breaks are ignored.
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
        this.bufferLength = this.source.read(this.buffer);
        this.bufferPos = 0;
    }

    //解碼四個字符
    private void decodeQuartet() throws IOException {
        int n = -1;
        int n2 = -1;
        int n3 = -1;
        int n4 = -1;
        while (true) {
            if (this.bufferLength < 0) {
                n = -1;
                break;
            }
            boolean b = false;
            // Counts down one byte per symbol. At zero it refills and retries, and a -1 from the
            // source ends the loop at the top.
            while (this.bufferLength-- <= 0) {
                this.fillBuffer();
                b = true;
                break;
            }
            if (b) {
                continue;
            }
            n = decodeSymbol(this.buffer[this.bufferPos++]);
            if (n != -1) {
                // Symbols fill n4, n3, n2, then n, in that order.
                if (n4 == -1) {
                    n4 = n;
                } else if (n3 == -1) {
                    n3 = n;
                } else if (n2 == -1) {
                    n2 = n;
                } else {
                    break;
                }
            }
        }
        // Example: "TWFu" reads as 19, 22, 5, 46 and gives the bytes 77, 97, 110. If no symbol was
        // read, nothing is set, which read reports as end of stream. Padding (64) or the end of
        // input in place of the third or fourth symbol leaves the second or third byte unset.
        if (n4 != -1) {
            this.pendingByte1 = (n4 << 2 | n3 >> 4);
            this.pendingByte2 = n2 >= 0 && n2 < 64 ? ((n3 << 4 | n2 >> 2) & 0xFF) : -1;
            this.pendingByte3 = n >= 0 && n < 64 ? ((n2 << 6 | n) & 0xFF) : -1;
        }
    }

    public int available() throws IOException {
        // Estimate at 3 bytes per 4 characters, so 100 pending characters report 75.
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
        // Returns the first byte now, and the other two stay pending for later calls.
        this.decodeQuartet();
        final int pendingByte4 = this.pendingByte1;
        this.pendingByte1 = -1;
        return pendingByte4;
    }

    /**
     * Skips by decoding byte by byte; returns fewer than n when the stream ends.
     */
    public long skip(final long n) throws IOException {
        long n2 = 0L;
        while (n2 < n) {
            if (this.read() == -1) {
                return n2;
            }
            ++n2;
        }
        return n;
    }

    public int read(final byte[] array, final int n, final int n2) throws IOException {
        if (n2 == 0) {
            return 0;
        }
        int n3 = 0;
        // Leftover bytes go out first to keep stream order. pendingByte1 being set implies the
        // other two are set as well.
        if (this.pendingByte1 != -1) {
            array[n] = (byte)this.pendingByte1;
            this.pendingByte1 = -1;
            n3 = 1;
            if (n2 == 1) {
                return 1;
            }
            array[n + 1] = (byte)this.pendingByte2;
            this.pendingByte2 = -1;
            n3 = 2;
            if (n2 == 2) {
                return 2;
            }
            array[n + 2] = (byte)this.pendingByte3;
            this.pendingByte3 = -1;
            n3 = 3;
        } else if (this.pendingByte2 != -1) {
            array[n] = (byte)this.pendingByte2;
            this.pendingByte2 = -1;
            n3 = 1;
            if (n2 == 1) {
                return 1;
            }
            array[n + 1] = (byte)this.pendingByte3;
            this.pendingByte3 = -1;
            n3 = 2;
        } else if (this.pendingByte3 != -1) {
            array[n] = (byte)this.pendingByte3;
            this.pendingByte3 = -1;
            n3 = 1;
        }
        // Decodes straight into the array while at least three slots remain.
        while (n3 < n2 - 2) {
            int n4 = -1;
            int n5 = -1;
            int n6 = -1;
            int n7 = -1;
            while (true) {
                if (this.bufferLength < 0) {
                    n4 = -1;
                    break;
                }
                boolean b = false;
                while (this.bufferLength-- <= 0) {
                    this.fillBuffer();
                    b = true;
                    break;
                }
                if (b) {
                    continue;
                }
                n4 = decodeSymbol(this.buffer[this.bufferPos++]);
                if (n4 != -1) {
                    if (n7 == -1) {
                        n7 = n4;
                    } else if (n6 == -1) {
                        n6 = n4;
                    } else if (n5 == -1) {
                        n5 = n4;
                    } else {
                        break;
                    }
                }
            }
            // At end of input, returns the count already written, or -1 if nothing was written.
            if (n7 == -1) {
                return (n3 > 0) ? n3 : -1;
            }
            array[n + n3] = (byte)(n7 << 2 | n6 >> 4);
            array[n + n3 + 1] = (byte)(n6 << 4 | n5 >> 2);
            array[n + n3 + 2] = (byte)(n5 << 6 | n4);
            // Padding or the end of input in the group leaves one or two bytes.
            if (n5 < 0 || n5 == 64) {
                return n3 + 1;
            }
            if (n4 < 0 || n4 == 64) {
                return n3 + 2;
            }
            n3 += 3;
        }
        // The last one or two slots are filled through the pending bytes, and any unused ones
        // carry over to the next read.
        this.decodeQuartet();
        int i = n3;
        while (i < n2) {
            final int read = this.read();
            if (read == -1) {
                return (i > 0) ? i : -1;
            }
            array[i + n] = (byte)read;
            ++i;
        }
        return n2;
    }
}
