// Stand-in: the analytics connector listener that takes a message kind and bundle; only copied library code uses it.
package app.analytics2;

import android.os.Bundle;

public interface ConnectorListener {
    void z(int kind, Bundle bundle);
}
