package callbacks;

/**
 * Marker interface extending {@link ServiceCallbacks}; it declares no members of its own.
 */
public interface ServiceMarker extends ServiceCallbacks {
}
