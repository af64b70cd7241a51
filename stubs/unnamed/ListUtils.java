// Stands in for Kotlin's closeFinally and the buildList internals (newList, asList; create and
// build, here nonBlank) under the name ListUtils, Compose's Modifier materialization
// (materializeModifier) and Hilt's view-model factory lookup (resolveFactory).
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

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

    public static List<Object> create() {
        return new java.util.ArrayList<>();
    }

    /** The built list, without blank entries. */
    public static List<Object> nonBlank(List<Object> list) {
        List<Object> built = new java.util.ArrayList<>();
        for (Object e : list) if (!StringsKt.isBlank((CharSequence) e)) built.add(e);
        return built;
    }

    public static UiModifier materialize(ComposerImpl composer, Modifier modifier) {
        return new UiModifier(modifier);
    }

    /** buildList's build: the list as filled. */
    public static ListBuilder build(ListBuilder list) {
        return list;
    }

    public static ModifierChain materializeModifier(ComposerImpl composer, ModifierChain modifier) {
        return Utils.materialize(composer, (Modifier) modifier);
    }

    /** Hilt's view-model factory for the owner: its default factory, which is Hilt's. */
    public static ViewModelFactory resolveFactory(ViewModelFactory factory, ComposerImpl composer) {
        return factory;
    }
}
