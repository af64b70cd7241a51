/*
 * Holds a timestamp and an item list converted through a shared Bundler, plus a shared empty
 * instance and two key strings made by writing 0 and 1 in base 36.
 */
package unnamed;

import java.util.List;

public final class MediaMetadataHolder {
   public static final Bundler BUNDLER;
   public static final MediaMetadataHolder EMPTY;
   public static final String ITEMS_KEY;
   public static final String TIMESTAMP_KEY;
   public final fq3 items;
   public final long timestamp;

   static {
      ItemTypes defaultTypes = ItemTypes.DEFAULT;
      BundlerAdapter adapter = new BundlerAdapter((byte) 1);
      BUNDLER = new Bundler(adapter, defaultTypes);
      kq1 emptyIterator = nq1.m;
      EMPTY = new MediaMetadataHolder(0L, fq3.p);
      String utilValue = my4.a;
      // Base-36 text of 0 and 1 gives the keys "0" and "1".
      ITEMS_KEY = Integer.toString(0, 36);
      TIMESTAMP_KEY = Integer.toString(1, 36);
   }

   public MediaMetadataHolder(long timestamp, List items) {
      // The list passes through nq1.q with BUNDLER, so BUNDLER must already be set when EMPTY is
      // built in the static block.
      this.items = nq1.q(BUNDLER, items);
      this.timestamp = timestamp;
   }
}
