/*
 * Builds the credentials API client: buildClient casts the untyped options to CredentialsOptions
 * and hands them, with the context, looper, settings and both connection callbacks, to a new
 * CredentialsApiClient.
 */
package app.auth;

import api.base.Api;
import api.base.ApiClient;
import api.common.ClientSettings;
import api.credentials.CredentialsApiClient;

import android.content.Context;
import android.os.Looper;

final class CredentialsClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final ApiClient.ConnectionCallbacks connectionCallbacks, final ApiClient.ConnectionFailedListener connectionFailedListener) {
        // Options of any other type throw ClassCastException; null passes the cast.
        final CredentialsOptions credentialsOptions = (CredentialsOptions) o;
        return new CredentialsApiClient(context, looper, clientSettings, credentialsOptions, connectionCallbacks, connectionFailedListener);
    }
}
