/*
 * Factory that the telemetry API uses to create its service client, passing every argument through
 * unchanged.
 */
package telemetry;

import C0.i_2;

import D0.v_2;

import android.content.Context;
import android.os.Looper;

final class TelemetryClientBuilder extends B0.a_2.a_3 {
    @Override
    public final B0.a_2.f_2 d(Context context, Looper looper, D0.d_2 clientSettings, Object options, C0.c_2 connectedCallbacks, i_2 failedCallbacks) {
        // options must be a v_2, or the cast throws.
        return new TelemetryServiceClient(context, looper, clientSettings, (v_2) options, connectedCallbacks, failedCallbacks);
    }
}
