// Stands in for kotlin.sequences: generateSequence(seed, next) (L) and last() (N).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class b14 {
    public static List L(Object seed, kotlin.jvm.functions.Function1<Object, Object> next) {
        List items = new ArrayList();
        for (Object item = seed; item != null; item = next.invoke(item)) items.add(item);
        return items;
    }

    public static Object N(List items) {
        return items.get(items.size() - 1);
    }
}
