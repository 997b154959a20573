/*
 * Contract for adding and removing a PermissionListener through subscribe and unsubscribe.
 */
package app.permission;

import app.permission.util.PermissionListener;

public interface ListenerSubscriber {
    void subscribe(PermissionListener listener);

    void unsubscribe(PermissionListener listener);
}
