// Stands in for kotlin.jvm.functions.Function3 under the name ComposeLambda implements (composable
// lambdas with a scope, and its three-argument library bodies).
package unnamed;

public interface ThreeArgFunction extends TriFunction {
}
