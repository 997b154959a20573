/*
 * Contract for adding and removing a PermissionListener through register and unregister.
 */
package app.permission;

import app.permission.util.PermissionListener;

public interface ListenerRegistry {
    void register(PermissionListener listener);

    void unregister(PermissionListener listener);
}
