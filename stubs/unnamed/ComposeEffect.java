// Stands in for kotlin.jvm.functions.Function3 under the name ComposeRenderer implements
// (compose(receiver, composer, changed)).
package unnamed;

public interface ComposeEffect {
    Object compose(Object receiver, Object composer, Object changed);
}
