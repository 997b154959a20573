package app.errors;

public class NamedRuntimeException extends RuntimeException {
    /** Set to "Exception" or another name that describes the exception. */
    public final String errorName;

    public NamedRuntimeException(String name, String message) {
        super(message);
        // A null name falls back to "Exception", so errorName is never null.
        this.errorName = (name == null) ? "Exception" : name;
    }
}
