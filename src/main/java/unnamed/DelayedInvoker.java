/*
 * Stores the arguments for one of two UI calls and makes that call when g is invoked with a ge1 as
 * its first argument. Kind 0 passes the tp1, delay and dp2 to AppUtilKt.ProgressIndicator. Kind 1
 * passes the String, dp2 and delay to TextLabelsKt.TextLabel. Both return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DelayedInvoker implements ld1 {
    public final byte kind;
    public final Object payload;
    public final dp2 dispatcher;
    public final float delay;

    /**
     * The int kind parameter is not read: each constructor stores its own fixed kind (0 here, 1
     * below), so the overload picks the branch.
     */
    public DelayedInvoker(tp1 painter, float delay, dp2 modifier, int kind) {
        this.kind = 0;
        this.payload = painter;
        this.delay = delay;
        this.dispatcher = modifier;
    }

    public DelayedInvoker(String title, dp2 modifier, float delay, int kind) {
        this.kind = 1;
        this.payload = title;
        this.dispatcher = modifier;
        this.delay = delay;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        float delay = this.delay;
        dp2 dispatcher = this.dispatcher;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                tp1 painter = (tp1) payload;
                ge1 scope = (ge1) composer;
                AppUtilKt.ProgressIndicator(painter, delay, dispatcher, scope, k02.y(1));
                return unit;
            }
            default: {
                String text = (String) payload;
                ge1 scope = (ge1) composer;
                TextLabelsKt.TextLabel(text, dispatcher, delay, scope, k02.y(385));
                return unit;
            }
        }
    }
}
