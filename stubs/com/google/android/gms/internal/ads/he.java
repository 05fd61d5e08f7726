// Stand-in: a Mobile Ads remote callback taking a code; only copied library code uses it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface he {
    void B(int code) throws RemoteException;
}
