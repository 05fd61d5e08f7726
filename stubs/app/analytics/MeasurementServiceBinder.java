// Stand-in: the measurement service binder interface; only copied library code uses it.
package app.analytics;

import android.os.RemoteException;

public interface MeasurementServiceBinder {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
