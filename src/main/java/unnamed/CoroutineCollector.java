/*
 * Forwards each collected float to the delegate by packing the value, this collector and the scope
 * into a CollectBlock and running it on RunContexts.DEFAULT, returning whatever runInContext
 * returns.
 */
package unnamed;

public final class CoroutineCollector implements FloatCollector {

    public CollectorDelegate delegate;
    public final RunContext coroutineContext;

    public CoroutineCollector(CollectorDelegate delegate) {
        RunContext context = RunContexts.DEFAULT;
        this.delegate = delegate;
        this.coroutineContext = context;
    }

    @Override
    public final Object collect(CollectScope scope, float value, SuspendCallback continuation) {
        CollectBlock block = new CollectBlock(value, this, scope, null);
        return AppUtilKt.runInContext(this.coroutineContext, block, continuation);
    }
}
