// Stand-in: androidx.sqlite's SupportSQLiteDatabase transactions; only copied library code uses it.
package sqlite;

public interface SqlDatabase {
    boolean inTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();
}
