/*
 * Walks a multimap as a flat sequence of key and value pairs. An outer iterator runs over the
 * map's entries, and an inner iterator runs over the current key's collection. next moves to the
 * following key only when the inner iterator is used up.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class EntryIterator extends ReadOnlyIterator {
    public final ReadOnlyIterator outerIterator;
    public Object key;
    public ReadOnlyIterator innerIterator = ReadOnlyIterators.EMPTY;

    public EntryIterator(ReadOnlyMultimap multimap) {
        ReadOnlyMap map = multimap.map;
        ReadOnlySet entrySet = map.entrySet;
        // The entry set is created lazily and cached back on the map, so later iterators reuse it.
        if (entrySet == null) {
            entrySet = map.createEntrySet();
            map.entrySet = entrySet;
        }
        this.outerIterator = entrySet.readOnlyIterator();
    }

    @Override
    public final boolean hasNext() {
        return this.innerIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Once the current collection is exhausted, the next map entry supplies both the new key
        // and a fresh inner iterator.
        if (!this.innerIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.outerIterator.next();
            this.key = entry.getKey();
            this.innerIterator = ((ReadOnlyCollection) entry.getValue()).readOnlyIterator();
        }
        Object currentKey = this.key;
        // A null key stops iteration here with a NullPointerException, before an entry would be
        // built.
        Objects.requireNonNull(currentKey);
        return new ReadOnlyEntry(currentKey, this.innerIterator.next());
    }
}
