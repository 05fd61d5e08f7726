/*
 * Client-side proxy for one binder call on a remote broker: it marshals a callback binder and a
 * request into a parcel, sends it as transaction 46 and rethrows any exception the remote side
 * reported.
 */
package app.broker;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.parcel.ParcelWriter;

public final class BrokerProxy implements IInterface {

    public final IBinder remote;

    public BrokerProxy(IBinder iBinder) {
      this.remote=iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void getService(GmsCallbacks iGmsCallbacks, ServiceRequest getServiceRequest) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(iGmsCallbacks);
                // Marks the following parcelable as present, the AIDL convention for a non-null
                // argument; the reader expects this int before the request fields.
                data.writeInt(1);


                ParcelWriter.write(getServiceRequest, data, 0);
                this.remote.transact(46, data, reply, 0);

                reply.readException();
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th)
            throws T {
        throw (T) th;
    }
}
