/*
 * Wraps any Throwable as the cause of an ArchiveExtractException.
 */
package app.error;

public class WrappedException extends ArchiveExtractException {
  public WrappedException(Throwable t) {
    super(t);
  }
}
