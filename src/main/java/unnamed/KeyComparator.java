/*
 * Orders KeyedEntry values by the integer score that keyFunction gives each entry's key, with the
 * order byte fixing the direction.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator<KeyedEntry> {
   public final byte order;
   /**
    * score is called on both keys for every comparison; no result is cached.
    */
   public final KeyScore keyFunction;

   public KeyComparator(KeyScore keyFunction, byte order) {
      this.order = order;
      this.keyFunction = keyFunction;
   }

   // Orders 0 and 1 sort ascending by key score, the others descending.
   @Override
   public final int compare(KeyedEntry first, KeyedEntry second) {
      byte order = this.order;
      KeyScore keyFunction = this.keyFunction;
      switch(order) {
      case 0:
         // compareTo avoids the overflow that subtraction could cause. For example, scores 3 and 7
         // give -1, so first sorts before second.
         return Integer.valueOf(keyFunction.score(first.getKey())).compareTo(Integer.valueOf(keyFunction.score(second.getKey())));
      case 1:
         return Integer.valueOf(keyFunction.score(first.getKey())).compareTo(Integer.valueOf(keyFunction.score(second.getKey())));
      case 2:
         // The operands are swapped, so scores 3 and 7 now give 1 and the higher score comes
         // first.
         return Integer.valueOf(keyFunction.score(second.getKey())).compareTo(Integer.valueOf(keyFunction.score(first.getKey())));
      default:
         return Integer.valueOf(keyFunction.score(second.getKey())).compareTo(Integer.valueOf(keyFunction.score(first.getKey())));
      }
   }
}
