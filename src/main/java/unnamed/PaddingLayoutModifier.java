/*
 * Measures the wrapped child inside constraints reduced by the padding, then sizes itself as the
 * child plus the padding, clamped to the incoming constraints. Placement is left to PlaceLambda,
 * which receives this modifier and the measured child.
 */
package unnamed;

public final class PaddingLayoutModifier extends BaseService implements MeasureModifier {
    public float startPadding;
    public float topPadding;
    public float endPadding;
    public float bottomPadding;
    public boolean rtl;

    @Override
    public final MeasureResult measure(MeasureContext measure, MeasurableItem measurable, long constraints) {
        // The paddings are rounded to pixels separately before adding; for example, start and end
        // values that round to 10 and 6 give 16.
        int horizontalPadding = measure.roundToPx(this.startPadding) + measure.roundToPx(this.endPadding);
        int verticalPadding = measure.roundToPx(this.topPadding) + measure.roundToPx(this.bottomPadding);
        // Negative offsets shrink the constraints, so the child is measured in the space left
        // after padding.
        ClampedBox placeable = measurable.measure(ConstraintsUtil.offset(-horizontalPadding, -verticalPadding, constraints));
        // For example, a child 100 wide with 16 horizontal padding asks for 116, which is then
        // clamped to the constraints.
        int width = ConstraintsUtil.constrainWidth(placeable.clampedX + horizontalPadding, constraints);
        int height = ConstraintsUtil.constrainHeight(placeable.clampedY + verticalPadding, constraints);
        PlaceLambda placeLambda = new PlaceLambda(this, placeable, (byte) 7);
        return measure.layout(width, height, EmptyMaps.INSTANCE, placeLambda);
    }
}
