// Stand-in: androidx.sqlite's SupportSQLiteStatement; only copied library code uses it.
package sqlite;

public interface SqlStatement {
    int executeUpdateDelete();
}
