/*
 * Service client for client telemetry. It identifies the remote service by an interface descriptor
 * and a start action, supplies its options bundle, and converts the bound IBinder into a
 * TelemetryService proxy.
 */
package telemetry;

import C0.i_2;

import D0.g_2;
import D0.v_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends g_2 {
    private final v_2 options;

    public TelemetryServiceClient(Context context, Looper looper, D0.d_2 clientSettings, v_2 options, C0.c_2 connectedCallbacks, i_2 failedCallbacks) {
        // 270 is passed to the superclass unchanged, together with the settings and both
        // callbacks.
        super(context, looper, 270, clientSettings, connectedCallbacks, failedCallbacks);
        this.options = options;
    }

    @Override
    protected final Bundle E() {
        // The bundle comes from the options object given at construction.
        return this.options.b();
    }

    @Override
    protected final String I() {
        // This descriptor must match the one queried in w, since both name the same remote
        // interface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String J() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean M() {
        return true;
    }

    @Override
    public final int u() {
        return 203400000;
    }

    @Override
    protected final IInterface w(IBinder binder) {
        TelemetryService service;
        if(binder == null) {
            service = null;
        }
        else {
            // A binder from the same process already exposes a TelemetryService and is returned as
            // is; otherwise a new proxy wraps the binder, and a null binder yields null.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if(localInterface instanceof TelemetryService) {
                return (TelemetryService)localInterface;
            }
            service = new TelemetryService(binder);
        }
        return service;
    }

    @Override
    public final A0.c_2[] z() {
        return O0.d_2.b;
    }
}
