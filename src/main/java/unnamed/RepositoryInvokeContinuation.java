/*
 * u stores the result, sets the sign bit of state and calls addRemotePlaylist again with null
 * arguments and this continuation. ef0.COROUTINE_SUSPENDED is returned unchanged, and any other
 * outcome is wrapped in a new js3.
 */
package unnamed;

public final class RepositoryInvokeContinuation extends td0 {
    public Object result;
    public int state;
    public final SourceRepository owner;

    public RepositoryInvokeContinuation(SourceRepository owner, td0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.owner.addRemotePlaylist(null, null, null, this);
        return outcome == ef0.COROUTINE_SUSPENDED ? outcome : new js3(outcome);
    }
}
