// Stand-in: Play services BaseGmsClient with its state and pending requests; only copied library code uses it.
package app.broker;

import java.util.ArrayList;

public abstract class GmsClient {
    public final ArrayList pendingRequests = new ArrayList();

    public abstract void setState(int state, Object service);
}
