// Stand-in: Play services IGmsCallbacks binder; only copied library code uses it.
package app.broker;

import android.os.IBinder;

public interface GmsCallbacks extends IBinder {
}
