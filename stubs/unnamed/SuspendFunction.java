// Stands in for kotlin.jvm.functions.Function2 under the name the screens' composable bodies implement.
package unnamed;

public interface SuspendFunction extends TwoArgFunction {
}
