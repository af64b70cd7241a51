// Stands in for kotlin.jvm.internal.Intrinsics under the name tv1 (areEqual as i).
package unnamed;

public final class tv1 {
    public static boolean i(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
