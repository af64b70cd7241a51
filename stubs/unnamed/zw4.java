// Stands in for kotlin.Unit under the name zw4 (its instance as zw4.a).
package unnamed;

public final class zw4 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
