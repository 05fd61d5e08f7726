/*
 * Binder interface with two remote queries, a version number and a wrapped features object, each
 * able to throw RemoteException.
 */
package app.broker;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BrokerService extends IInterface {
    int getVersion()
            throws RemoteException;

    IObjectWrapper getFeatures()
            throws RemoteException;
}
