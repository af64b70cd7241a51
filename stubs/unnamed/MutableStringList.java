// Stands in for Kotlin's ListBuilder (what buildList fills), whose iterator is a ListIteratorImpl.
package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

public final class MutableStringList extends ArrayList<Object> implements ListBuilder {
    @Override
    public ListIterator<Object> listIterator(int index) {
        return new ListIteratorImpl(super.listIterator(index));
    }
}
