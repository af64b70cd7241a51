/*
 * Iterates a StateMap in one of three modes chosen by kind: entries for 0, keys for 1, values for
 * any other value.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator extends MapIteratorBase implements Iterator, IteratorMarker {
  public final byte kind;

  public MapEntryIterator(StateMap stateMap, Iterator iterator, byte b) {
    super(stateMap, iterator);
    this.kind = b;
  }

  @Override
  public final Object next() {
    byte b = this.kind;

    Object obj = null;
    switch (b) {
    // Entry mode advances first and wraps the iterator itself in a MapIteratorEntry. Key and value
    // modes read current before advancing. When nothing is left, every mode calls
    // throwIllegalState.
    case 0:
      advance();
      if (this.pending != null) {
        obj = new MapIteratorEntry(this);
      } else {
        ExtractorFactoryImpl.throwIllegalState();
      }
      return obj;
    case 1: {
      Map.Entry mapEntry = (Map.Entry) this.current;
      if (mapEntry != null) {
        advance();
        obj = mapEntry.getKey();
      } else {
        ExtractorFactoryImpl.throwIllegalState();
      }
      return obj;
    }
    default: {
      Map.Entry mapEntry2 = (Map.Entry) this.current;
      if (mapEntry2 != null) {
        advance();
        obj = mapEntry2.getValue();
      } else {
        ExtractorFactoryImpl.throwIllegalState();
      }
      return obj;
    }
    }
  }
}
