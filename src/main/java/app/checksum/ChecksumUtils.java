/*
 * Computes running checksums over byte arrays: a table-driven CRC-32 with the reflected
 * polynomial, and a 16-bit rotate-and-add sum. Each method takes the previous value and returns
 * the updated one, so data can be fed in chunks. Neither method inverts the value before or after.
 */
package app.checksum;

public abstract class ChecksumUtils {
    private static final int[] crcTable = new int[0x100];
    static {
        for (int i = 0; i < 0x100; i++) {
            int value = i;
            for (int j = 0; j < 8; j++) {
                if ((value & 1) != 0) {
                    value = 0xedb88320 ^ (value >>> 1);
                } else {
                    value >>>= 1;
                }
            }
            crcTable[i] = value;
        }
    }

    /**
     * Calculates CRC-32 value
     */
    public static int updateCrc32(int crc, byte[] data, int offset, int len) {
        // Clamps the count to the bytes left after offset; offset 4, len 20 on a 10-byte array
        // gives end 10.
        int end = offset + Math.min(data.length - offset, len);
        int updatedCrc = crc;
        for (int i = offset; i < end; ++i) {
            final int index = 0xff & (data[i] ^ updatedCrc);
            updatedCrc = (updatedCrc >>> 8) ^ crcTable[index];
        }
        return updatedCrc;
    }

    public static short updateChecksum16(short checksum, byte[] data, int len) {
        int end = Math.min(data.length, len);
        short sum = checksum;
        for (int i = 0; i < end; ++i) {
            short carry = (short)(data[i] & 0xff);
            sum = (short) (sum + carry);
            // Rotates the 16-bit sum left by one bit, moving the top bit into bit 0.
            sum = (short) (((sum & 0xffff) >>> 15) | (sum << 1));
        }
        return sum;
    }

}
