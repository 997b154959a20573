/*
 * Holds the static auth API handles. Each Api joins a name, a client builder and a ClientKey,
 * while the proxy API and its client are taken from ProxyAuthApi rather than built again. Static
 * fields initialize top to bottom, so both builders exist before the Api that uses them.
 */
package app.auth;

import api.base.Api;
import api.proxy.ProxyClient;
import api.signin.SignInClientImpl;
import app.signin.SignInClient;

public abstract class AuthApi {
    public static final Api.ClientKey credentialsOptions = new Api.ClientKey();
    public static final Api.ClientKey signInOptions = new Api.ClientKey();

    private static final Api.AbstractClientBuilder credentialsBuilder = new CredentialsClientBuilder();
    private static final Api.AbstractClientBuilder signInBuilder =
            new SignInClientBuilder();

    public static final Api proxyApi = ProxyAuthApi.proxyApi;

    static {
        // the credentials API is constructed but not kept
        new Api("Auth.CREDENTIALS_API", credentialsBuilder, credentialsOptions);
    }

    public static final Api GOOGLE_SIGN_IN_API =
            new Api("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInOptions);

    public static final ProxyClient proxyClient = ProxyAuthApi.proxyClient;
    public static final SignInClient authClient = new SignInClientImpl();
}
