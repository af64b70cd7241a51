// Stands in for kotlin.collections.ArraysKt/SetsKt: setOf(elements) (m0), in order, and
// listOfNotNull(elements) (Y).
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class cj {
    public static Set m0(Object[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static java.util.List Y(Object[] elements) {
        java.util.List list = new java.util.ArrayList();
        for (Object e : elements) if (e != null) list.add(e);
        return list;
    }
}
