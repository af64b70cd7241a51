// Stands in for kotlin.enums.EnumEntriesList (EnumEntries over an enum's values()).
package unnamed;

import java.util.AbstractList;

/**
 * Not Serializable here, unlike Kotlin's EnumEntriesList.
 */
public final class EnumEntriesList<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {
    private final E[] entries;

    public EnumEntriesList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
