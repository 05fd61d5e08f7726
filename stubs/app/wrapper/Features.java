// Stand-in: Play services IObjectWrapper; only copied library code uses it.
package app.wrapper;

import android.os.IInterface;

public interface Features extends IInterface {
}
