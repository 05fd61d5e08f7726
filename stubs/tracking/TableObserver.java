// Stand-in: Room's InvalidationTracker ObserverWrapper; only copied library code uses it.
package tracking;

import java.util.Set;

public interface TableObserver {
    void notifyTables(Set tableIds);
}
