/*
 * Holds one shared NoOpListener instance, created when the class loads; the private constructor
 * prevents other instances.
 */
package app.util;

public class NoOpListenerHolder implements NoOpListener {
    private static final NoOpListenerHolder instance = new NoOpListenerHolder();

    private NoOpListenerHolder() { }

    public static NoOpListener getInstance() {
        return instance;
    }
}
