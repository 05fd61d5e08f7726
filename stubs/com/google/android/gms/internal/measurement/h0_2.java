// Stand-in: the measurement SDK with its event listener list and remote service; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public class h0_2 {
    public final String logTag = "FA";
    public final ArrayList eventListeners = new ArrayList();
    public MeasurementService remoteService;

    public void runOnSdkThread(Runnable runnable) {
        // Runs the task at once on the calling thread, where the real SDK queues it on its own
        // worker thread.
        runnable.run();
    }
}
