/*
 * Delivers window-insets animation events depth-first through a view tree, reaching callbacks that
 * views register under a tag. Each dispatch method finds the view's callback through getCallback,
 * invokes it and then recurses into any ViewGroup children. A callback with dispatchState 0 stops
 * descent into its subtree. The exception is dispatchStart, which still passes the insets down but
 * marks the children as stopped so they skip onStart. dispatchProgress hands each callback's
 * returned insets on to its descendants.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.kanapetv.app.R;

import java.util.List;

public final class InsetsAnimationDispatcher extends InsetsAnimationBase {
    public static final PathInterpolator overshootInterpolator = new PathInterpolator(0.0F, 1.1F, 0.0F, 1.0F);
    public static final InsetsSpecHolder zeroSpec = new InsetsSpecHolder((byte) 0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5F);
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.5F);

    public InsetsAnimationDispatcher(int type, Interpolator interpolator, long duration) {
        super(type, interpolator, duration);
    }

    public static void dispatchPrepare(WindowInsetsAnimationHelper animation, View view) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            callback.onPrepare(animation);
            if (callback.dispatchState == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); ++index) {
                dispatchPrepare(animation, group.getChildAt(index));
            }
        }

    }

    /**
     * Once stopped is true for a subtree, descendants still have their insets field set but their
     * onStart is not called.
     */
    public static void dispatchStart(View view, WindowInsetsAnimationHelper animation, WindowInsetsState insets, boolean stopped) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            callback.insets = insets;
            if (!stopped) {
                callback.onStart(animation);
                stopped = false;
                if (callback.dispatchState == 0) {
                    stopped = true;
                }
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); ++index) {
                dispatchStart(group.getChildAt(index), animation, insets, stopped);
            }
        }

    }

    public static void dispatchProgress(View view, WindowInsetsState insets, List animations) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            // Children receive the insets returned here instead of the original ones, so a parent
            // can consume or change insets before they reach the subtree.
            insets = callback.onProgress(insets, animations);
            if (callback.dispatchState == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); ++index) {
                dispatchProgress(group.getChildAt(index), insets, animations);
            }
        }

    }

    public static void dispatchEnd(View view, WindowInsetsAnimationHelper animation, InsetsBounds bounds) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            callback.onEnd(animation, bounds);
            if (callback.dispatchState == 0) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); ++index) {
                dispatchEnd(group.getChildAt(index), animation, bounds);
            }
        }

    }

    /**
     * Returns null when the tag is missing or is not a CallbackTag, and a null callback simply
     * lets dispatch continue into children.
     */
    public static InsetsCallbackHolder getCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        return tag instanceof CallbackTag ? ((CallbackTag) tag).callback : null;
    }
}
