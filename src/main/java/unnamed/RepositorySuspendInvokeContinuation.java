/*
 * u stores the result, sets the sign bit of state and returns updateEpgUrl(0L, null, false, this).
 * offset, tag and flag are public fields that u leaves untouched.
 */
package unnamed;

public final class RepositorySuspendInvokeContinuation extends td0 {
    public long offset;
    public String tag;
    public boolean flag;
    public Object result;
    public int state;
    public final SourceRepository owner;

    public RepositorySuspendInvokeContinuation(SourceRepository owner, td0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateEpgUrl(0L, null, false, this);
    }
}
