/*
 * Binder stub for the certificates API whose isEnabled call issues transaction 7 and turns the int
 * in the reply into a boolean.
 */
package app.broker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.Constants;

import com.google.android.gms.internal.ads.d6;

public final class BrokerStub extends d6 implements CertificatesApi {

    public BrokerStub(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean isEnabled() throws RemoteException {
        Parcel data = b0();
        int i = Constants.INIT_FLAG;
        Parcel reply = X(data, 7);
        // Any nonzero int counts as true; the reply is recycled before the value is returned.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
