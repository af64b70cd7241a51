/*
 * Describes a layout's measure step and derives the four intrinsic sizes from it. Each default
 * wraps every child in an IntrinsicMeasureRequest tagged Min or Max and Width or Height. It then
 * builds constraints from the one known size, runs measure inside an IntrinsicMeasureScopeImpl
 * that carries the caller's layout direction, and reads back a single dimension of the result. An
 * implementation therefore only has to supply measure to get all four intrinsic methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface MeasurePolicy {
   MeasureResult measure(MeasureScope scope, List measurables, long constraints);

   default int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
      // Presized to the child count; each child is wrapped so that measure sees an intrinsic
      // request for maximum height instead of the child itself.
      ArrayList requests = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int i = 0; i < size; i++) {
         Measurable measurable = (Measurable) measurables.get(i);
         requests.add(new IntrinsicMeasureRequest(measurable, mv1.Max, IntrinsicDimension.Height, (byte) 0));
      }
      // Only the given width goes into create$default, and the height of the measure result is
      // what this method reports.
      long constraints = ConstraintsUtil.create$default(0, width, 0, 0, 13);
      return measure(new IntrinsicMeasureScopeImpl(scope, scope.getLayoutDirection()), requests, constraints).getHeight();
   }

   default int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
      ArrayList requests = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int i = 0; i < size; i++) {
         Measurable measurable = (Measurable) measurables.get(i);
         requests.add(new IntrinsicMeasureRequest(measurable, mv1.Max, IntrinsicDimension.Width, (byte) 0));
      }
      // Here the given height fills the other slot, and the width of the measure result is
      // returned.
      long constraints = ConstraintsUtil.create$default(0, 0, 0, height, 7);
      return measure(new IntrinsicMeasureScopeImpl(scope, scope.getLayoutDirection()), requests, constraints).getWidth();
   }

   /**
    * Same flow as maxIntrinsicHeight, except that each request asks for the minimum height.
    */
   default int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
      ArrayList requests = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int i = 0; i < size; i++) {
         Measurable measurable = (Measurable) measurables.get(i);
         requests.add(new IntrinsicMeasureRequest(measurable, mv1.Min, IntrinsicDimension.Height, (byte) 0));
      }
      long constraints = ConstraintsUtil.create$default(0, width, 0, 0, 13);
      return measure(new IntrinsicMeasureScopeImpl(scope, scope.getLayoutDirection()), requests, constraints).getHeight();
   }

   /**
    * Same flow as maxIntrinsicWidth, with minimum-width requests.
    */
   default int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
      ArrayList requests = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int i = 0; i < size; i++) {
         Measurable measurable = (Measurable) measurables.get(i);
         requests.add(new IntrinsicMeasureRequest(measurable, mv1.Min, IntrinsicDimension.Width, (byte) 0));
      }
      long constraints = ConstraintsUtil.create$default(0, 0, 0, height, 7);
      return measure(new IntrinsicMeasureScopeImpl(scope, scope.getLayoutDirection()), requests, constraints).getWidth();
   }
}
