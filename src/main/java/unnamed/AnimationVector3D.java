/*
 * Holds three mutable float components that animation code reads and writes by index 0 to 2, and
 * gives value equality, hashing and a readable text form over them.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
   public float v1;
   public float v2;
   public float v3;

   public AnimationVector3D(float v1, float v2, float v3) {
      this.v1 = v1;
      this.v2 = v2;
      this.v3 = v3;
   }

   @Override
   public final int getSize$animation_core_release() {
      return 3;
   }

   @Override
   public final float get$animation_core_release(int index) {
      // Index 0, 1 and 2 map to v1, v2 and v3; any other index, negative ones included, reads as
      // 0.
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               return 0.0F;
            }
            return this.v3;
         }
         return this.v2;
      }
      return this.v1;
   }

   @Override
   public final void e(float value, int index) {
      // A write to an index outside 0 to 2 is ignored without any error.
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               return;
            }
            this.v3 = value;
            return;
         }
         this.v2 = value;
         return;
      }
      this.v1 = value;
   }

   @Override
   public final void reset$animation_core_release() {
      this.v1 = 0.0F;
      this.v2 = 0.0F;
      this.v3 = 0.0F;
   }

   @Override
   public final AnimationVector newVector$animation_core_release() {
      // Returns a fresh zeroed vector of the same size, not a copy of this vector's values.
      return new AnimationVector3D(0.0F, 0.0F, 0.0F);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof AnimationVector3D) {
         AnimationVector3D vector = (AnimationVector3D) other;
         // Each component is compared with float ==, so a vector with a NaN component never
         // compares equal.
         if (vector.v1 == this.v1 && vector.v2 == this.v2 && vector.v3 == this.v3) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Starts from v1's hash times 31, lets CommonOps.hashStep fold in v2, and adds v3's hash
      // last.
      int hash = Float.hashCode(this.v1) * 31;
      int combined = CommonOps.hashStep(this.v2, hash, 31);
      return Float.hashCode(this.v3) + combined;
   }

   @Override
   public final String toString() {
      float v1 = this.v1;
      float v2 = this.v2;
      float v3 = this.v3;
      return CommonOps.describeFloats("AnimationVector3D: v1 = ", v1, ", v2 = ", v2, ", v3 = ").append(v3).toString();
   }
}
