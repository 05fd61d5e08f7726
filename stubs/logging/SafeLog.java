// Stand-in: datatransport's Logging; only copied library code uses it.
package logging;

import android.util.Log;

public final class SafeLog {
    private SafeLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e("TransportRuntime." + tag, message, error);
    }
}
