/*
 * Extends a_2 as an Android sign-in provider bound to one Activity, which it also returns as its
 * Context. Both sign-in entry points, e and f, log a start marker to standard error, always throw
 * an AuthException built from that context, and log an end marker in a finally block. In e, any
 * Throwable escapes undeclared through sneakyThrow.
 */
package app.googleauth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import auth.AuthException;

import org.zenvovel.network.auth.a_2;

import java.net.URI;

public final class GoogleAuthProvider extends a_2 {
    private final Activity activity;

    public GoogleAuthProvider(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Context j() {
        return activity;
    }

    private final BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself on its first delivery, so it handles at most one broadcast per
            // registration.
            activity.unregisterReceiver(this);
        }
    };

    @Override
    protected void e(URI uri, String uriResult) {
        try {
            System.err.println("+++ GOOGLE SIGNIN AUTH +++");

            try {
                throw new AuthException(j());
            } catch (AuthException e) {
                throw e;
            } catch (Exception e) {
                throw new AuthException(e);
            } finally {
                System.err.println("--- GOOGLE SIGNIN AUTH ---");
            }
        } catch (Throwable t) {
            // sneakyThrow throws on its own; this throw statement only satisfies the compiler's
            // flow checks.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected void f(String statePrm, Uri uri) throws AuthException {
        System.err.println("+++ WEB AUTH +++");
        try {
            throw new AuthException(j());
        } finally {
            System.err.println("--- WEB AUTH ---");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private abstract class AuthToken {
    }
}
