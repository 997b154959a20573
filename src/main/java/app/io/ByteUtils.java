package app.io;

/**
 * Utilities to read and writes various numbers to byte arrays.
 */
public abstract class ByteUtils {
  /**
   * Adds the specified short (2-byte, little endian) to the byte array at the
   * specified position.
   */
  public static void addShortLE(byte[] data, int offset, int toAdd) {
    // Adds to the low byte and carries into the next, so ff 00 plus 0x0001 becomes 00 01. A carry
    // out of the second byte is dropped.
    int tmp = (data[offset] & 0xff) + (toAdd & 0xff);
    int car = tmp >>> 8;
    data[offset] = (byte) (data[offset] + (toAdd & 0xff));
    tmp = car + ((toAdd & 0x0000ff00) >>> 8);
    // The second byte is written only when there is a carry or a high byte, so offset + 1 may lie
    // past the array when neither exists.
    if ((car > 0) || ((toAdd & 0x0000ff00) != 0))
        data[offset + 1] = (byte) (data[offset + 1] + tmp);
}

  /**
   * @return the big-endian int formed by the four bytes starting at the
   *         position byte index in the data array
   */
  public static int readIntBE(byte[] data, int position) {
    // For example, bytes 12 34 56 78 give 0x12345678.
    int i = ((((data[position    ] & 0xff ) << 8 |
                       data[position + 1  ] & 0xff ) << 8  |
                       data[position + 2] & 0xff ) << 8 |
                       data[position + 3] & 0xff );
    return i;
  }

  /**
   * @return the little-endian int formed by the four bytes starting at the
   *         position byte index in the data array
   */
  public static int readIntLE(byte[] data, int position) {
    int i = ((((data[position + 3] & 0xff ) << 8 |
                       data[position + 2  ] & 0xff ) << 8  |
                       data[position + 1] & 0xff ) << 8 |
                       data[position   ] & 0xff );
    return i;
  }

  /**
   * @return the unsigned little-endian value of the four bytes starting at the
   *         position byte index in the data array
   */
  public static long readLongLE(byte[] data, int position) {
    // Bytes ff ff ff ff give 4294967295 here, where readIntLE gives -1.
    long i = ((((data[position + 3] & 0xffL) << 8 |
                       data[position +2] & 0xffL) << 8 |
                       data[position + 1] & 0xffL) << 8 |
                       data[position] & 0xffL );
    return i;
  }

  /**
   * @return the little-endian short formed by the two bytes starting at the
   *         position byte index in the data array
   */
  public static short readShortLE(byte[] data, int position) {
    // The sign follows the high byte, so bytes 00 80 give -32768.
    return (short) ( ((short) (data[position +1] & 0xff) << 8) + (data[position   ] & 0xff));
  }

  public static void writeIntBE(byte[] data, int position,int value) {
    data[position] = (byte) ((value >>> 24) & 0xff);
    data[position+1] = (byte) ((value >>> 16)& 0xff);
    data[position+2] = (byte) ((value >>> 8)& 0xff);
    data[position+3] = (byte) ((value )& 0xff);
  }

  public static void writeIntLE(byte[] data, int position,int value) {
    // The byte cast keeps only the low 8 bits, so no mask is needed and the sign of value does not
    // matter.
    data[position+3] = (byte) (value >>> 24);
    data[position+2] = (byte) (value >>> 16);
    data[position+1] = (byte) (value >>> 8);
    data[position] = (byte) ((value ) & 0xff);
  }

  public static void writeShortLE(byte[] data, int position, short value) {
    data[position+1] = (byte) (value >>> 8);
    data[position] = (byte) ((value ) & 0xff);
  }
}
