// Stand-in: Glide's ActiveResources with its release queue; only copied library code uses it.
package cache;

import java.lang.ref.ReferenceQueue;

public abstract class ResourceTracker {
    public final ReferenceQueue releaseQueue = new ReferenceQueue();

    public abstract void cleanupReference(TrackedReference reference);
}
