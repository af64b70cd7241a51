// Stands in for kotlin.jvm.functions.Function2 under the name the given code implements
// (composable lambdas: invoke(composer, changed)).
package unnamed;

public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
