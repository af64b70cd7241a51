// Stands in for kotlin.jvm.functions.Function1 under the name the given code implements.
package unnamed;

public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
