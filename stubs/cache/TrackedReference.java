// Stand-in: Glide's ActiveResources ResourceWeakReference; only copied library code uses it.
package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference {
    public TrackedReference(Object referent, ReferenceQueue queue) {
        super(referent, queue);
    }
}
