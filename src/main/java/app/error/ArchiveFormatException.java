/*
 * ArchiveExtractException subtype that can carry a message, but unlike its parent no cause.
 */
package app.error;

public class ArchiveFormatException extends ArchiveExtractException {
  public ArchiveFormatException() {
    super();
  }
  public ArchiveFormatException(String message) {
    super(message);
  }
}
