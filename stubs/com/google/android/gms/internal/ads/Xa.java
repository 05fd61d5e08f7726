// Stand-in: the Mobile Ads remote initialization callback; only copied library code uses it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface Xa {
    void a2(List statuses) throws RemoteException;
}
