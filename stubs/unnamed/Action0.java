// Stands in for kotlin.jvm.functions.Function0 under the name the screens give their callbacks.
package unnamed;

public interface Action0 extends ZeroArgFunction, ComposableFunction, vc1 {
    /** The cards take their click as vc1. */
    @Override
    default void a() {
        invoke();
    }
}
