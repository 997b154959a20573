/*
 * Sends the stored telemetry request through the connected client's service, then calls c with
 * null on the given source object.
 */
package telemetry;

import C0.j_2;

import D0.s_2;

public final class TelemetryCallback implements j_2 {
    public final s_2 request;

    public TelemetryCallback(s_2 request) {
        this.request = request;
    }

    @Override
    public final void a(Object clientObject, Object sourceObject) {
        // Both casts throw ClassCastException if the arguments are of other types.
        TelemetryServiceClient client = (TelemetryServiceClient) clientObject;
        T0.e_2 taskSource = (T0.e_2) sourceObject;
        int flags = TelemetryClient.FLAGS_NONE;
        ((TelemetryService) client.H()).send(request);
        taskSource.c(null);
    }
}
