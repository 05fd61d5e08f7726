// Stand-in: the analytics connector's measurement event listener; only copied library code uses it.
package app.analytics;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
