// Stands in for kotlin.jvm.internal.FunctionReferenceImpl, the base of a compiled function
// reference (arity, owner, name, JVM signature, flags), under the name the given code extends.
package unnamed;

public abstract class FunctionReferenceBase extends kotlin.jvm.internal.FunctionReferenceImpl {
  public FunctionReferenceBase(int arity, Class<?> owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
