// Stand-in: androidx.core's IResultReceiver.Stub.Proxy; only copied library code uses it.
package app.callback;

import android.os.IBinder;

public class RemoteCallbackProxy implements IRemoteCallback {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
