// Stands in for kotlin.jvm.functions.Function0 under the name the screens give their callbacks.
package unnamed;

public interface Action0 extends ZeroArgFunction, ComposableFunction {
}
