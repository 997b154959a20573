/*
 * Finds views by id under a root view and caches each result in the root's tags under that same
 * id, so repeat lookups skip the search. A miss can be cached as the private NULL_TAG marker,
 * which readers turn back into null. findActivity walks ContextWrapper base contexts to reach an
 * Activity; the other lookups wrap findOrSetView with defaults.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityUtil {
    /**
     * Marks a cached miss, since a null tag already means nothing is cached yet.
     */
    private static final Object NULL_TAG = new Object();

    //獲取視圖上的標記
    @Nullable
    public static View getTaggedView(@Nullable final View view, int tag) {
        if (view == null) {
            return null;
        }
        final Object tagged = view.getTag(tag);
        return (tagged == NULL_TAG) ? null : ((View)tagged);
    }

    @Nullable
    public static Activity findActivity(@NonNull Context context) {
        // The walk stops with null at the first context that is not a ContextWrapper, including a
        // null base.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivityOf(final View view) {
        return (view == null) ? null : findActivity(view.getContext());
    }

    //id --> view
    @Nullable
    public static View findViewInActivity(@Nullable final Activity activity, final int id) {
        return (activity == null) ? null : findView(activity.findViewById(android.R.id.content), id);
    }

    //id --> view
    @Nullable
    public static View findView(@Nullable final View view, final int id) {
        return findOrCreateView(view, id, null);
    }

    //id --> view
    @Nullable
    public static View findOrCreateView(@Nullable final View view, final int id, @Nullable final ViewFactory factory) {
        return findOrSetView(view, id, factory, true);
    }

    //id --> view
    @Nullable
    public static synchronized View findOrSetView(@Nullable final View view, final int id, @Nullable final ViewFactory factory, final boolean cacheMiss) {
        if (view == null) {
            return null;
        }
        // The id doubles as the tag key, so each found or created view is cached on this view.
        // Background tasks look views up too: the lock keeps the views' tag maps whole.
        Object found = view.getTag(id);
        if (found == null) {
            found = view.findViewById(id);
            // The factory runs only after both the tag cache and findViewById miss; what it
            // returns is cached like a found view.
            if (found == null && factory != null) {
                found = factory.get();
            }
            if (found != null) {
                view.setTag(id, found);
            } else if (cacheMiss) {
                view.setTag(id, NULL_TAG);
            }
        }
        return (found == NULL_TAG) ? null : ((View)found);
    }

    public interface ViewFactory {
        View get();
    }
}
