/*
 * Flag holder whose isDisabled check reports false on every call.
 */
package app.util;

public abstract class DefaultFlags {
    public static boolean isDisabled() {
        return false;
    }
}
