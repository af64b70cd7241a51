/*
 * Live view of one key in a HashSetTable together with that key's current count. It caches the
 * key's slot index and revalidates it on every count call. Because of this, equals, hashCode and
 * toString always reflect the table's state at the time of the call, not at construction.
 */
package unnamed;

public final class CountedElement {
    public final HashSetTable hashTable;
    public final Object element;
    public int index;

    /**
     * i must be a valid slot at construction, because the element is captured from keys[i]
     * immediately.
     */
    public CountedElement(HashSetTable hashSetTable, int i) {
        this.hashTable = hashSetTable;
        this.element = hashSetTable.keys[i];
        this.index = i;
    }

    public final int count() {
        int i = this.index;
        Object obj = this.element;
        HashSetTable hashSetTable = this.hashTable;
        // The cached index may be stale after the table changed.
        if (i == -1 || i >= hashSetTable.size || !CursorUtil.areEqual(obj, hashSetTable.keys[i])) {
            this.index = hashSetTable.indexOf(obj);
        }

        // An element that indexOf no longer finds counts as 0 rather than failing.
        if (this.index == -1) {
            return 0;
        }
        return hashSetTable.counts[this.index];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CountedElement)) {
            return false;
        }
        CountedElement counted = (CountedElement) obj;
        // The counts are read live, so two views that are equal now can become unequal after the
        // table changes.
        return count() == counted.count() && CursorUtil.areEqual(this.element, counted.element);
    }

    @Override
    public int hashCode() {
        Object obj = this.element;
        int hashCode = obj == null ? 0 : obj.hashCode();
        // A null element contributes 0, leaving just the count. For example, a count of 3 with a
        // null element hashes to 3.
        return count() ^ hashCode;
    }

    @Override
    public String toString() {
        String objStr = String.valueOf(this.element);
        int count = count();
        // A count of 1 prints the element alone. Any other count, including 0, appends it, as in
        // "a x 3".
        if (count == 1) {
            return objStr;
        }
        StringBuilder sb = new StringBuilder(objStr);
        sb.append(" x ");
        sb.append(count);
        return sb.toString();
    }
}
