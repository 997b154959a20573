/*
 * Builds the proxy API client through buildInternalClient, which passes the context, looper,
 * settings and internal connection callbacks to a new ProxyApiClient.
 */
package app.auth;

import api.base.Api;
import api.common.ClientSettings;
import api.internal.InternalConnectionCallbacks;
import api.internal.InternalConnectionFailedListener;
import api.proxy.impl.ProxyApiClient;

import android.content.Context;
import android.os.Looper;

final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildInternalClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object options, final InternalConnectionCallbacks connectionCallbacks, final InternalConnectionFailedListener connectionFailedListener) {
        androidx.activity.result.d_2.a(options);
        // The options argument is not forwarded; the client always receives null in its place.
        return new ProxyApiClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }
}
