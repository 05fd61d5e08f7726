// Stand-in: Room's InvalidationTracker with its database, cleanup statement and observers; only copied library code uses it.
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import arch.EntryIterator;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class TableTracker {
    public final RoomDatabase database;
    public SupportSQLiteStatement cleanupStatement;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final EntryIterator.Map observers = new EntryIterator.Map();

    public TableTracker(RoomDatabase database) {
        this.database = database;
    }

    public abstract boolean ensureInitialized();
}
