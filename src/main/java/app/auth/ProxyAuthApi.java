/*
 * Holds the proxy API's static handles: a ClientKey, a ProxyClientBuilder and the Api joining
 * them, plus one ProxyClientImpl; AuthApi reuses these same instances.
 */
package app.auth;

import api.base.Api;
import api.proxy.ProxyClient;
import api.proxy.impl.ProxyClientImpl;

public abstract class ProxyAuthApi {
    public static final Api.ClientKey proxyOptions = new Api.ClientKey();
    private static final Api.AbstractClientBuilder proxyBuilder =
            new ProxyClientBuilder();
    public static final Api proxyApi = new Api("Auth.PROXY_API", proxyBuilder, proxyOptions);
    public static final ProxyClient proxyClient = new ProxyClientImpl();
}
