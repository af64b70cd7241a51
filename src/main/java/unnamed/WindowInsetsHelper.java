/*
 * Stateless singleton that forwards two WindowManager.LayoutParams inset settings and computes the
 * window height without system bar insets.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    /**
     * sides is a WindowInsets.Side bit mask, passed straight through.
     */
    public final void setFitInsetsSides(WindowManager.LayoutParams layoutParams, int sides) {
        layoutParams.setFitInsetsSides(sides);
    }

    public final void setFitInsetsTypes(WindowManager.LayoutParams layoutParams, int types) {
        layoutParams.setFitInsetsTypes(types);
    }

    // Window height without the system bars
    public final int getVisibleHeight(Window window) {
        WindowMetrics windowMetrics = window.getWindowManager().getCurrentWindowMetrics();
        Insets insets = windowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars());
        int top = insets.top;
        int bottom = insets.bottom;
        Rect bounds = windowMetrics.getBounds();
        // A bounds height of 2400 with a top inset of 80 and a bottom inset of 48 gives 2272.
        return bounds.height() - (top + bottom);
    }
}
