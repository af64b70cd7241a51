// Stands in for androidx.sqlite's SQLiteConnection.execSQL under the name SqlExecutor.execute.
package unnamed;

public final class SqlExecutor {
    public static void execute(Database database, String sql) {
        try (Statement statement = database.prepare(sql)) {
            statement.step();
        }
    }
}
