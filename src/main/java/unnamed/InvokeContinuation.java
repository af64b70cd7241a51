/*
 * u records the result, sets the sign bit of state without clearing its other bits, and returns
 * what owner's n(null, this) yields.
 */
package unnamed;

public final class InvokeContinuation extends td0 {
    public Object result;
    public int state;
    public final s10 owner;

    public InvokeContinuation(final s10 owner, sd0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.n(null, this);
    }
}
