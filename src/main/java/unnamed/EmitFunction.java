/*
 * Adapts w61's emit as a three-argument function object. f casts the collector to w61 and the
 * continuation to sd0, then returns what n gives back. EMIT is the one shared instance.
 */
package unnamed;

public final class EmitFunction extends wd1 implements md1 {
    public static final EmitFunction EMIT = new EmitFunction(3, w61.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object f(Object collector, Object value, Object continuation) {
        return ((w61) collector).n(value, (sd0) continuation);
    }
}
