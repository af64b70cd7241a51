/*
 * Continuation frame for a suspending DispatchingHandler.onEvent call. On resumption it stores the
 * result, sets the sign bit of label and re-enters onEvent with itself.
 */
package unnamed;

public final class SuspendingInvoker extends ResumableContinuation {
    public int label;
    public final DispatchingHandler owner;
    public Object result;
    public KindContext context;

    public SuspendingInvoker(DispatchingHandler dispatchingHandler, ContinuationStep continuation) {
        super(continuation);
        this.owner = dispatchingHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onEvent(null, this);
    }
}
