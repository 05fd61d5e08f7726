// Stand-in: the remote measurement service; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void registerOnMeasurementEventListener(f0_2 listener) throws RemoteException;
}
