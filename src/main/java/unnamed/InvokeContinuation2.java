/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label, and passes
 * itself to the caller's resume.
 */
package unnamed;

public final class InvokeContinuation2 extends ResumableContinuation {
    public ViewHolderA job;
    public Object result;
    public int label;
    public final SuspendCaller caller;

    public InvokeContinuation2(SuspendCaller caller, ResumableContinuation completion) {
        super(completion);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return caller.resume(this);
    }
}
