/*
 * Makes a window draw edge to edge. Content is laid out under the system bars and both bars become
 * transparent. The bar icon appearance is then set through a controller chosen by API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

public final class EdgeToEdgeStyle extends EdgeToEdgeBase {
    @Override
    public void apply(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean isLightStatusBar, boolean isLightNavBar) {
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group != null) {
            // Scans the children until the first one whose tag is a four-element list headed by a
            // TagEntry; a null child throws IndexOutOfBoundsException.
            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                Object tag = childAt.getTag();
                if (tag instanceof List) {
                    List list = (List) tag;
                    if (list.size() == 4 && list.get(0) instanceof TagEntry) {
                        // Walks the tagged entries without doing any work on them.
                        for (Object entry : (Iterable) tag) {
                        }
                        break;
                    }
                }
            }
        }
        WindowHelper.prepare(window);
        ViewInsetsAccess insetsAccess = new ViewInsetsAccess(view);
        // API 35 and up gets ApiS35Controller. API 30 to 34 gets ApiS30Controller with flag 1, and
        // older releases get the same class with flag 0.
        BarAppearanceController controller = Build.VERSION.SDK_INT >= 35 ? new ApiS35Controller(window, insetsAccess, (byte) 1) : Build.VERSION.SDK_INT >= 30 ? new ApiS30Controller(window, insetsAccess, (byte) 1) : new ApiS30Controller(window, insetsAccess, (byte) 0);
        // Both flags are negated, so passing true turns the light bar appearance off.
        controller.setLightStatusBars(!isLightStatusBar);
        controller.setLightNavigationBars(!isLightNavBar);
    }
}
