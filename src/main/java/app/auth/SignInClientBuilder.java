/*
 * Builds the Google sign-in client and reports the scopes its options imply; both methods cast the
 * untyped options to GoogleSignInOptions, so any other type throws ClassCastException.
 */
package app.auth;

import api.base.Api;
import api.base.ApiClient;
import api.common.ClientSettings;
import api.signin.SignInApiClient;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final List getImpliedScopes(final Object o) {
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) o;
        // Null options imply no scopes and give an immutable empty list instead of failing.
        return (googleSignInOptions == null) ? Collections.emptyList() : googleSignInOptions.g();
    }

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final ApiClient.ConnectionCallbacks connectionCallbacks, final ApiClient.ConnectionFailedListener connectionFailedListener) {
        // Null options pass the cast and reach SignInApiClient unchanged.
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) o;
        return new SignInApiClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
