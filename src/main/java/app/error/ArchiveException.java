/*
 * Subtype of ArchiveExtractException that has only the implicit no-argument constructor, so it
 * carries no message or cause.
 */
package app.error;

public class ArchiveException extends ArchiveExtractException {
}
