/*
 * Provides window-insets animation support on every SDK level. From API 30 it uses the platform
 * callback and animation directly. On older levels the callback is kept in a view tag, an
 * apply-insets listener is used, and the animation is implemented by a dispatcher.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.kanapetv.app.R;

public final class WindowInsetsAnimationHelper {

    public WindowInsetsAnimationImpl impl;

    public static void setInsetsAnimationCallback(View view, InsetsCallbackHolder holder) {
        if (Build.VERSION.SDK_INT >= 30) {
            // A null holder clears the platform callback.
            view.setWindowInsetsAnimationCallback(holder != null ? new InsetsCallbackWrapper(holder) : null);
            return;
        }
        PathInterpolator pathInterpolator = InsetsAnimationDispatcher.overshootInterpolator;
        CallbackTag callback = holder != null ? new CallbackTag(view, holder) : null;
        // The callback, or null, is always stored in the tag so that the dispatcher can find it.
        view.setTag(R.id.tag_window_insets_animation_callback, callback);
        // The listener is installed only when neither the compat dispatch tag nor an
        // apply-listener tag is already set, so an existing listener is not replaced.
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null && view.getTag(R.id.tag_on_apply_window_listener) == null) {
            view.setOnApplyWindowInsetsListener(callback);
        }
    }

    public WindowInsetsAnimationHelper(int types, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            // The implementation is chosen once here, and later calls go through impl regardless
            // of SDK level.
            this.impl = new InsetsAnimationApi30(Api30Helpers.newAnimation(types, interpolator, durationMillis));
        } else {
            this.impl = new InsetsAnimationDispatcher(types, interpolator, durationMillis);
        }
    }
}
