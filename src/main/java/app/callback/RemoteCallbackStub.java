package app.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackStub extends Binder implements IRemoteCallback {
    public static final int defaultFlags;
    public final RemoteCallback owner;

    static {
        defaultFlags = 0;
    }

    public RemoteCallbackStub(RemoteCallback remoteCallback) {
        super();
        this.owner = remoteCallback;
        attachInterface(this, IRemoteCallback.DESCRIPTOR);
    }

    public final boolean transactInternal(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = IRemoteCallback.DESCRIPTOR;
        // Codes 1 to 0xFFFFFF are user transactions and must carry the interface token. System
        // codes are exempt.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        if (i == IBinder.INTERFACE_TRANSACTION) {
            parcel2.writeString(str);
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            // Parcel layout for code 1: an int result, then an int flag, then a Bundle only when
            // the flag is non-zero.
            int readInt = parcel.readInt();
            Bundle bundle = null;
            if (parcel.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
            }
            this.owner.onResult(readInt, bundle);
            return true;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return transactInternal(i, parcel, parcel2, i2);
    }
}
