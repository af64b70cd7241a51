/*
 * Handles the end of the owner's showHideAnimator. A cancelled run only consumes the cancel flag.
 * A finished run at animated value 0 sets the view's animationState and state to 0. Any other
 * finished run sets animationState to 2 and invalidates the host view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
   public final ExpandableView owner;
   public boolean wasCancelled = false;

   public ExpandAnimatorListener(ExpandableView owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationCancel(Animator anim) {
      this.wasCancelled = true;
   }

   @Override
   public final void onAnimationEnd(Animator anim) {
      // Android calls onAnimationEnd after onAnimationCancel, so the flag is reset here and
      // exactly one end is skipped.
      if (this.wasCancelled) {
         this.wasCancelled = false;
      } else {
         ExpandableView view = this.owner;
         if (((Float) view.showHideAnimator.getAnimatedValue()).floatValue() == 0.0F) {
            view.animationState = 0;
            view.setState(0);
            return;
         }

         view.animationState = 2;
         view.hostView.invalidate();
      }

   }
}
