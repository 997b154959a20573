/*
 * Checked exception at the base of the extraction errors; each constructor passes straight through
 * to Exception.
 */
package app.error;

public class ArchiveExtractException extends Exception {
  public ArchiveExtractException() {
    super();
  }
  public ArchiveExtractException(String message) {
    super(message);
  }
  public ArchiveExtractException(Throwable cause) {
    super(cause);
  }
}
