/*
 * Continuation for a suspending call to owner.a. u stores the resumed result, sets the top bit of
 * label while keeping its low bits, then calls owner.a again with 0L and itself.
 */
package unnamed;

public final class SuspendingCall extends td0 {
    public vp3 holder;
    public Object result;
    public int label;
    public final xx3 owner;

    public SuspendingCall(xx3 owner, td0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(0L, this);
    }
}
