/*
 * A zero-argument action chosen by mode. Mode 0 calls composer.apply(null, null) and returns Unit;
 * every other mode returns composer.nextValue().
 */
package unnamed;

public final class ScreenActionLambda implements Action0 {
    public final byte mode;
    public final ComposeScopeImpl composer;

    public ScreenActionLambda(ComposeScopeImpl composeScopeImpl, byte b) {
        this.mode = b;
        this.composer = composeScopeImpl;
    }

    @Override // unnamed.Action0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.composer.apply(null, null);
                return Unit.INSTANCE;
            case 1:
                return this.composer.nextValue();
            default:
                return this.composer.nextValue();
        }
    }

    /**
     * The SavedState argument is not kept; this constructor fixes the mode to 0.
     */
    public ScreenActionLambda(ComposeScopeImpl composer, SavedState state) {
        this.mode = (byte) 0;
        this.composer = composer;
    }
}
