// Stands in for kotlin.jvm.functions.Function3 under the name the given code implements
// (composable lambdas with a scope: invoke(scope, composer, changed)).
package unnamed;

public interface TriFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
