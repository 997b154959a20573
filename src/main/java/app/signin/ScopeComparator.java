/*
 * Comparator for Scope objects, shared through the single INSTANCE since the constructor is
 * private.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE;

    static {
        INSTANCE = new ScopeComparator();
    }

    private ScopeComparator() {
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // Both arguments must be Scope objects; any other type throws ClassCastException.
        return ((Scope)o).d().compareTo(((Scope)o2).d());
    }
}
