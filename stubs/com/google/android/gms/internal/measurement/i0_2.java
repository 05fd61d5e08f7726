// Stand-in: the measurement task that registers an event listener on the SDK thread; only copied library code uses it.
package com.google.android.gms.internal.measurement;

public class i0_2 implements Runnable {
    public final h0_2 sdk;
    public final f0_2 listener;
    public final int kind;

    public i0_2(h0_2 sdk, f0_2 listener, int kind) {
        this.sdk = sdk;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (sdk.remoteService != null) {
                sdk.remoteService.registerOnMeasurementEventListener(listener);
            }
        } catch (Exception e) {
        }
    }
}
