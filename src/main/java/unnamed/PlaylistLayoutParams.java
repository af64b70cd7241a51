/*
 * Layout params that add a mutable anchor field; the four constructors build from attributes, from
 * other params, from margin params or from a width and height, and each only calls the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PlaylistLayoutParams extends LayoutParamsBase {
   public Anchor anchor;

   public PlaylistLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public PlaylistLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }

   public PlaylistLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   public PlaylistLayoutParams(int width, int height) {
      super(width, height);
   }
}
