/*
 * Iterator over exactly one value, which may be null. After the first next call, hasNext is false
 * and next calls IterationErrors.noSuchElement.
 */
package unnamed;

public final class SingleValueIterator extends ReadOnlyIterator {
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        IterationErrors.noSuchElement();
        return null;
    }
}
