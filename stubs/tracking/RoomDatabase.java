// Stand-in: Room's RoomDatabase with its close lock, query and open helper; only copied library code uses it.
package tracking;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public abstract Cursor query(SupportSQLiteQuery query, CancellationSignal signal);

    public abstract OpenHelper getOpenHelper();

    public interface OpenHelper {
        SupportSQLiteDatabase getWritableDatabase();
    }
}
