/*
 * A one-argument callback that places content inside the DrawScope it receives. Mode 0 uses the
 * owner's secondary clamp and size; every other mode uses the primary ones. Both branches pack the
 * clamp's x and y into one long and let the layout's alignment turn it into the offset passed to
 * place.
 */
package unnamed;

public final class ScrollOffsetLambda extends LayoutLambdaBase implements Converter {
    public final byte mode;
    public final ScrollableController owner;

    public ScrollOffsetLambda(ScrollableController scrollableController, byte b) {
        super(1);
        this.mode = b;
        this.owner = scrollableController;
    }

    @Override // unnamed.Converter
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                DrawScope $this$drawWithContent = (DrawScope) obj;
                Clamp tmp = this.owner.secondaryClamp;
                long tmp2 = this.owner.secondarySize;
                // clampedX goes into the upper 32 bits and clampedY into the lower 32, so x=3, y=5
                // packs to (3<<32)|5. Masking y with 0xFFFFFFFF keeps a negative y from
                // sign-extending over x's bits.
                DrawScope.place($this$drawWithContent, tmp, this.owner.layout.alignment.align((4294967295L & tmp.clampedY) | ((long) tmp.clampedX << 32), tmp2, LayoutDirection.Ltr));
                return Unit.INSTANCE;
            default:
                DrawScope $this$drawWithContent2 = (DrawScope) obj;
                Clamp tmp3 = this.owner.primaryClamp;
                long tmp4 = this.owner.primarySize;
                // Same packing as mode 0, built from the primary clamp and primary size.
                DrawScope.place($this$drawWithContent2, tmp3, this.owner.layout.alignment.align((4294967295L & tmp3.clampedY) | ((long) tmp3.clampedX << 32), tmp4, LayoutDirection.Ltr));
                return Unit.INSTANCE;
        }
    }
}
