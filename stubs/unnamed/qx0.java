// Stands in for kotlin.collections.EmptyList (qx0.l).
package unnamed;

public final class qx0 {
    public static final java.util.List l = java.util.Collections.EMPTY_LIST;
}
