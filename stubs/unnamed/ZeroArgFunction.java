// Stands in for kotlin.jvm.functions.Function0 under the name the given code implements.
package unnamed;

public interface ZeroArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
