/*
 * Walks an IntSource from index 0 upward, returning valueAt for each index while the position
 * stays below size, which is re-read on every hasNext.
 */
package unnamed;

public final class IntSourceIterator extends IntIteratorBase {
   public int position;
   public final IntSource source;

   public IntSourceIterator(IntSource source) {
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.source.size();
   }

   @Override
   public final int nextInt() {
      int index = this.position++;
      return this.source.valueAt(index);
   }
}
