// Stand-in: androidx.activity's ActivityResultRegistry state; only copied library code uses it.
package registry;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ResultRegistry {
    public final HashMap rcToKey = new HashMap();
    public final HashMap launchers = new HashMap();
    public final ArrayList pendingCallbacks = new ArrayList();
    public final HashMap pendingRequests = new HashMap();
    public final HashMap pendingResults = new HashMap();
}
