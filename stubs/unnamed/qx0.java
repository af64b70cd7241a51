// Stands in for kotlin.collections.EmptyList (qx0.l): the one empty list.
package unnamed;

public final class qx0 extends java.util.AbstractList<Object> implements java.util.RandomAccess, java.io.Serializable {
    public static final qx0 l = new qx0();

    private qx0() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
