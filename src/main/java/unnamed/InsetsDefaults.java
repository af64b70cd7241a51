/*
 * Holds two Insets constants that differ only in their last argument, plus a helper that zeroes
 * NaN coordinates in a packed pair.
 */
package unnamed;

public abstract class InsetsDefaults {
   public static final Insets primary;
   public static final Insets secondary;

   static {
      primary = new Insets(3, null, (byte)1);
      secondary = new Insets(3, null, (byte)2);
   }

   // replaces NaN components of the packed value with 0
   public static final long replaceNaN(long packed) {
      // Each axis is checked on its own, so (NaN, 4) packs back as (0, 4).
      float x;
      if (Float.isNaN(Packed.x(packed))) {
         x = 0.0F;
      } else {
         x = Packed.x(packed);
      }

      float y;
      if (Float.isNaN(Packed.y(packed))) {
         y = 0.0F;
      } else {
         y = Packed.y(packed);
      }

      return RangeUtils.pack(x, y);
   }
}
