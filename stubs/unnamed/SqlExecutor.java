// Stands in for androidx.sqlite's SQLiteConnection.execSQL under the name SqlExecutor.execute, and (merged
// name) kotlinx.serialization's serializerOrNull as SqlExecutor.lookup.
package unnamed;

public final class SqlExecutor {
    public static void execute(Database database, String sql) {
        try (Statement statement = database.prepare(sql)) {
            statement.step();
        }
    }

    /** kotlinx.serialization's serializerOrNull for a class (ValueConverter cases 16/17): none registered. */
    public static ClassInfo lookup(ClassRef classRef) {
        return null;
    }
}
