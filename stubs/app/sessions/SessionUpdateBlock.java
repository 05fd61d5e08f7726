// Stand-in: Firebase Sessions' session update block; only copied library code uses it.
package app.sessions;

import android.util.Log;

public class SessionUpdateBlock implements Runnable {
    public final String sessionId;
    public final Object continuation;

    public SessionUpdateBlock(String sessionId, Object continuation) {
        this.sessionId = sessionId;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        Log.d("SessionLifecycleClient", "Session update: " + sessionId);
    }
}
