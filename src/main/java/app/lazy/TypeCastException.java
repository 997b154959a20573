/*
 * A ClassCastException subtype that carries only a caller-given message.
 */
package app.lazy;

public class TypeCastException extends ClassCastException {
    public TypeCastException(String message) {
        super(message);
    }
}
