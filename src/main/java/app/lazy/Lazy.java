/*
 * A single-method contract for supplying a value through getValue.
 */
package app.lazy;

public interface Lazy {
    Object getValue();
}
