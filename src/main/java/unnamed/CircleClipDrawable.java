/*
 * Wraps another drawable and draws it clipped to a circle whose diameter is sizePx, centred on the
 * current bounds. Opacity, alpha and colour filter all go straight to the wrapped drawable. The
 * constructor builds the circle at the origin, so until bounds change the clip sits at (0, 0).
 * onBoundsChange passes the bounds to the inner drawable and re-centres the circle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CircleClipDrawable extends Drawable {
    public final Drawable drawable;
    public final Path clipPath;
    /**
     * Half of sizePx, kept so onBoundsChange can rebuild the circle at the same size; sizePx 48
     * gives radius 24.
     */
    private final float radius;

    public CircleClipDrawable(Drawable drawable, float sizePx) {
        this.drawable = drawable;
        this.radius = sizePx / 2.0f;
        Path path = new Path();
        path.addCircle(0.0f, 0.0f, sizePx / 2.0f, Path.Direction.CW);
        this.clipPath = path;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // The clip is applied before delegating, so inner pixels outside the circle are dropped.
        canvas.clipPath(this.clipPath);
        this.drawable.draw(canvas);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.drawable.setBounds(bounds);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // Rebuild the circle around the new center so repeated bounds changes don't accumulate offsets
        this.clipPath.reset();
        this.clipPath.addCircle(cx, cy, this.radius, Path.Direction.CW);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }
}
