// Stand-in: androidx.sqlite's SimpleSQLiteQuery; only copied library code uses it.
package sqlite;

public class SimpleSqlQuery {
    public final String sql;

    public SimpleSqlQuery(String sql) {
        this.sql = sql;
    }
}
