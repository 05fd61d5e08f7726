package app.broker;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.Features;

/**
 * Binder interface. Both calls throw RemoteException when the remote side fails.
 */
public interface BrokerService extends IInterface {
    int getVersion()
            throws RemoteException;

    Features getFeatures()
            throws RemoteException;
}
