// Stand-in: the measurement bundle receiver binder; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface V_2 {
    void receiveBundle(Bundle bundle) throws RemoteException;
}
