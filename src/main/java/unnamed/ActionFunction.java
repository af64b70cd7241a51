/*
 * Draws a rectangle with the stored brush, offsets and draw style over a scope's content. invoke
 * casts its argument to a ContentDrawScope and draws the content first, so the rectangle lands on
 * top of it.
 */
package unnamed;

public final class ActionFunction implements Converter {
    public final Brush brush;
    public final long offsetX;
    public final long offsetY;
    public final DrawStyle options;

    public ActionFunction(CustomBrush brush, long offsetX, long offsetY, DrawStyle options) {
        this.brush = brush;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        scope.drawContent();
        DrawScopeHelpers.drawRect(scope, this.brush, this.offsetX, this.offsetY, 0.0f, this.options, 104);
        return Unit.INSTANCE;
    }
}
