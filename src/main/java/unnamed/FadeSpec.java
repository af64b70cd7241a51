/*
 * An immutable pair of an alpha value and its animation spec, with value-based equals, hashCode
 * and toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FadeSpec {
   public final float alpha;
   public final TimedAnimation animationSpec;

   public FadeSpec(float alpha, TimedAnimation animationSpec) {
      super();
      this.alpha = alpha;
      this.animationSpec = animationSpec;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other != null && other instanceof FadeSpec) {
         FadeSpec that = (FadeSpec)other;
         // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
         if (Float.compare(this.alpha, that.alpha) == 0) {
            if (Intrinsics.areEqual(this.animationSpec, that.animationSpec)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash combines both fields, the same ones equals compares. It calls
      // animationSpec.hashCode directly, so animationSpec must not be null here.
      int result = Float.hashCode(this.alpha) * 31;
      return this.animationSpec.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
   }
}
