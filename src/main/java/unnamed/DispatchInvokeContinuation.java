/*
 * u stores the result it is given, sets the sign bit of state and returns whatever owner's n
 * yields when called with null and this continuation.
 */
package unnamed;

public final class DispatchInvokeContinuation extends td0 {
    public Object result;
    public int state;
    public final jj owner;

    public DispatchInvokeContinuation(jj owner, sd0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.n(null, this);
    }
}
