/*
 * Resumable state for one SuspendRunner call: u stores the resumed value, sets the top bit of
 * stateMask while keeping the other bits, and re-enters owner.run with false and this same object.
 */
package unnamed;

public final class SuspendState extends td0 {
    public final SuspendRunner owner;
    public boolean initialized;
    public LockHandle lock;
    public Object value;
    public int stateMask;

    public SuspendState(SuspendRunner owner, td0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object value) {
        this.value = value;
        stateMask |= Integer.MIN_VALUE;
        return owner.run(false, this);
    }
}
