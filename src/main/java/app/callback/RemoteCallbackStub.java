/*
 * Binder stub that receives remote onResult calls for a RemoteCallback and forwards them to its
 * owner. Transaction 1 carries an int followed by an optional Bundle. The interface query
 * transaction answers with the descriptor, and other codes go to Binder's default handling.
 */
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
        // Attaching under the descriptor lets queryLocalInterface return this stub in-process,
        // which is the check the RemoteCallback parcel constructor relies on.
        attachInterface(this, IRemoteCallback.DESCRIPTOR);
    }

    public final boolean transactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IRemoteCallback.DESCRIPTOR;
        // 1 through 16777215 is Binder's user transaction range (FIRST_CALL_TRANSACTION to
        // LAST_CALL_TRANSACTION). Those calls must start with the matching interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            int readInt = data.readInt();
            Bundle bundle = null;
            // A leading int of 0 marks an absent Bundle, so onResult then receives null.
            if (data.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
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
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return transactInternal(code, data, reply, flags);
    }
}
