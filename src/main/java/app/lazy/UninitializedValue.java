/*
 * A sentinel singleton; identity comparison with UNINITIALIZED marks an unset value.
 */
package app.lazy;

public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();

    private UninitializedValue() {}

}
