/*
 * Captures the arguments of a progress indicator and replays them to ProgressIndicators.render
 * whenever it is invoked with a scope.
 */
package unnamed;

public final class ProgressIndicatorContent implements TwoArgFunction {
    final public ModifierChain modifier;
    final public long startTime;
    final public float startFraction;
    final public long duration;
    final public boolean reversed;
    final public float strokeWidth;
    final public short cornerRadius;
    final public byte alpha;

    /**
     * Ints are narrowed: cornerRadius keeps its low 16 bits, alpha its low 8, and reversed becomes
     * true for any non-zero value.
     */
    public ProgressIndicatorContent(ModifierChain modifier, long startTime, float startFraction, long duration, int reversed, float strokeWidth, int cornerRadius, int alpha) {
        this.modifier = modifier;
        this.startTime = startTime;
        this.startFraction = startFraction;
        this.duration = duration;
        this.reversed = reversed != 0;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = (short) cornerRadius;
        this.alpha = (byte) alpha;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        ComposeScopeImpl scope = (ComposeScopeImpl) obj;
        ((Integer) obj1).getClass();
        // The flags come from updateChangedFlags applied to the cornerRadius field with bit 1 set.
        // The second argument is only checked to be a non-null Integer.
        int flags = ComposeFlags.updateChangedFlags(this.cornerRadius | 1);
        ProgressIndicators.render(
                this.modifier
                , this.startTime
                , this.startFraction
                , this.duration
                , this.reversed ? 1 : 0
                , this.strokeWidth
                , scope
                , flags
                , this.alpha);
        return kotlin.Unit.INSTANCE;
    }
}
