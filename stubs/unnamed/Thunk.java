// Stands in for kotlin.jvm.functions.Function0 as the R8-merged lambda classes implement it, with
// invoke under the name execute, so that Kotlin's lazy (LazyValue) can take such a lambda.
package unnamed;

public interface Thunk extends ZeroArgFunction {
    Object execute();

    @Override
    default Object invoke() {
        return execute();
    }
}
