// Stand-in: Room's RoomDatabase with its close lock, query and open helper; only copied library code uses it.
package tracking;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import sqlite.SimpleSqlQuery;
import sqlite.SqlDatabase;

public abstract class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public abstract Cursor query(SimpleSqlQuery query, CancellationSignal signal);

    public abstract OpenHelper getOpenHelper();

    public interface OpenHelper {
        SqlDatabase getWritableDatabase();
    }
}
