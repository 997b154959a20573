/*
 * Client for "ClientTelemetry.API". The static block builds that API from TelemetryClientBuilder
 * and its settings. The method a wraps each request in a TelemetryCallback inside a built call,
 * which it hands to d.
 */
package telemetry;

import D0.s_2;
import D0.u_2;
import D0.v_2;

import android.content.Context;

public final class TelemetryClient extends B0.e_2 implements u_2 {
    private static final B0.a_2.g_2 CLIENT_SETTINGS;
    private static final B0.a_2.a_3 CLIENT_FACTORY;
    private static final B0.a_2 API;
    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
        // The factory and the settings must be assigned before the API that captures them is
        // constructed.
        CLIENT_SETTINGS = new B0.a_2.g_2();
        CLIENT_FACTORY = new TelemetryClientBuilder();
        API = new B0.a_2("ClientTelemetry.API", CLIENT_FACTORY, CLIENT_SETTINGS);
    }

    public TelemetryClient(Context context, v_2 options) {
        super(context, API, options, B0.e_2.a_2.c);
    }

    @Override
    public final T0.d_2 a(s_2 request) {
        com.google.android.gms.common.api.internal.d_2.a_2 builder;
        builder = com.google.android.gms.common.api.internal.d_2.a();
        builder.d(O0.d_2.a);
        builder.c(false);
        // The callback keeps the request and sends it once it is invoked with the service client.
        builder.b(new TelemetryCallback(request));
        return d(builder.a());
    }
}
