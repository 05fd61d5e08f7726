// Stand-in: androidx.core's IResultReceiver; only copied library code uses it.
package app.callback;

import android.os.IInterface;

public interface IRemoteCallback extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
