// Stands in for kotlin.collections.ArraysKt/SetsKt: setOf(elements) (m0), in order.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class cj {
    public static Set m0(Object[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
