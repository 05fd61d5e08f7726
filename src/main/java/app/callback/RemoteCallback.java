/*
 * Wraps a result callback so it can be sent through a Parcel as a binder. Writing creates, once
 * per instance, a local stub that forwards incoming calls to onResult. Reading back yields the
 * local object when it lives in the same process, or a proxy over the remote binder otherwise.
 */
package app.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteCallback implements Parcelable {
    public static final Parcelable.Creator<RemoteCallback> CREATOR = new android.support.v4.media.a_2(9);
    public IRemoteCallback callback;

    public RemoteCallback(Parcel parcel) {
        IRemoteCallback remoteCallbackProxy;
        IBinder readStrongBinder = parcel.readStrongBinder();
        int defaultFlags = RemoteCallbackStub.defaultFlags;
        // A null binder in the parcel leaves callback null.
        if (readStrongBinder == null) {
            remoteCallbackProxy = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(IRemoteCallback.DESCRIPTOR);
            // queryLocalInterface only returns an object when the binder was attached locally
            // under this descriptor. Otherwise calls go through a proxy that wraps the raw binder.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteCallback)) {
                RemoteCallbackProxy proxy = new RemoteCallbackProxy();
                proxy.binder = readStrongBinder;
                remoteCallbackProxy = proxy;
            } else {
                remoteCallbackProxy = (IRemoteCallback) queryLocalInterface;
            }
        }
        this.callback = remoteCallbackProxy;
    }

    /**
     * Does nothing here; it is the target that the stub invokes when a remote result arrives.
     */
    public void onResult(int i, Bundle bundle) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Synchronized so that concurrent writes create at most one stub, and every parcel carries
        // the same binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new RemoteCallbackStub(this);
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
}
