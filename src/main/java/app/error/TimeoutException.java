/*
 * ArchiveExtractException subtype with only an implicit no-argument constructor: no message, no
 * cause.
 */
package app.error;

public class TimeoutException extends ArchiveExtractException {
}
