// Stands in for Kotlin's closeFinally and the buildList internals (newList, asList) under the
// name ListUtils, and listOf(element) (forKey).
package unnamed;

import java.util.List;

public final class ListUtils {
    public static void closeFinally(DbStatement statement, Throwable cause) {
        if (cause == null) {
            statement.close();
            return;
        }
        try {
            statement.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    public static MutableStringList newList() {
        return new MutableStringList();
    }

    public static List<Object> asList(MutableStringList list) {
        return list;
    }

    /** Kotlin's listOf(element). */
    public static List<Object> forKey(Object element) {
        return java.util.Collections.singletonList(element);
    }
}
