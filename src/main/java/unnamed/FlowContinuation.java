/*
 * Continuation for FlowSupport.collect: each resumption stores the value, sets the top bit of
 * label and reenters collect with this instance.
 */
package unnamed;

public final class FlowContinuation extends ResumableContinuation {
    public xj4 state;
    public EventSource flow;
    public boolean started;
    public Object value;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return FlowSupport.collect(null, false, null, this);
    }

    public FlowContinuation(sd0 continuation) {
        super(continuation);
    }
}
