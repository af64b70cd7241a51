// Stands in for androidx.sqlite's SQLiteConnection.execSQL under the name SqlExecutor.execute, and (merged
// name) kotlinx.serialization's serializerOrNull as SqlExecutor.lookup, lifecycle-viewmodel-compose's
// viewModel() (viewModel) and the search icon (searchIcon).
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

    /** lifecycle-viewmodel-compose's viewModel(): the owner's model of that class, made by the factory once. */
    public static Object viewModel(ClassRef modelClass, StateOwner owner, ViewModelFactory factory, ViewModelExtras extras, ComposerImpl composer) {
        return new ContextHolder(owner.store, factory.factory, extras.extras)
                .get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getQualifiedName());
    }

    public static ImagePainter searchIcon() {
        return new ImageVector("Filled.Search");
    }
}
