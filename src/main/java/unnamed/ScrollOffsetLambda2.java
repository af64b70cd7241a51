/*
 * Placement callback that works out where to draw a ClampedBox and then draws it. It reads the
 * current scroll offset and records it on the field's touch tracker. It then adds an alignment
 * offset from the field's transformer, the fixed extra offset and the box's own offset, and draws
 * the box with the given shape. Offsets are packed longs, with x in the upper 32 bits and y in the
 * lower 32.
 */
package unnamed;

public final class ScrollOffsetLambda2 extends LayoutLambdaBase implements Converter {
    public final TextFieldState fieldState;
    public final StateHolder scrollState;
    public final long contentSize;
    public final long containerSize;
    public final ClampedBox box;
    public final long extraOffset;
    public final ShapeRef shape;

    public ScrollOffsetLambda2(TextFieldState fieldState, ScrollState scrollState, long unusedOffset, long contentSize, long containerSize, ClampedBox box, long extraOffset, ShapeRef shape) {
        super(1);
        this.fieldState = fieldState;
        this.scrollState = scrollState;
        this.contentSize = contentSize;
        this.containerSize = containerSize;
        this.box = box;
        this.extraOffset = extraOffset;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object p1) {
        long j5;
        long j6 = 0L;
        PlacementContext context = (PlacementContext) p1;
        TextFieldState fieldState = this.fieldState;
        TouchTracker tracker = fieldState.touchTracker;
        StateHolder scrollState = this.scrollState;
        // A missing scroll state is treated as an offset of 0.
        if (scrollState != null) {
            j5 = ((ScrollOffset) scrollState.getValue()).packed;
        } else {
            j5 = 0L;
        }
        tracker.check();
        tracker.check();
        long j7 = ScrollOffset.add(j5, 0L);
        // The tracker only records the offset when check returns true.
        if (tracker.check()) {
            tracker.lastOffset = j7;
        }
        OffsetTransformer transformer = fieldState.offsetTransformer;
        if (transformer != null) {
            // Alignment is always computed left-to-right. Without a transformer it stays 0.
            j6 = transformer.align(this.contentSize, this.containerSize, LayoutDirection.Ltr);
        }
        long j8 = ScrollOffset.add(j6, j7);
        long offset = this.extraOffset;
        ClampedBox box = this.box;
        context.register(box);
        // Adds the x and y halves of the packed offsets separately.
        int x = (int) (j8 >> 32) + (int) (offset >> 32);
        // Each half is added as an int, so overflow wraps within that half instead of carrying
        // from y into x.
        int y = (int) (j8 & 4294967295L) + (int) (offset & 4294967295L);
        // y is masked so that a negative value does not set the upper half. For example, x = 3 and
        // y = -1 pack to 0x00000003FFFFFFFF.
        long packed = (long) x << 32 | y & 4294967295L;
        box.draw(ScrollOffset.add(packed, box.packedOffset), 0.0f, this.shape);
        return Unit.INSTANCE;
    }
}
