/*
 * Lists the two block kinds, each tagged with a fixed integer code.
 */
package compression;

public enum BlockType {
  BLOCK_LZ(0),
  BLOCK_PPM(1);

  private final int value;

  BlockType(int value) { this.value = value; }
};
