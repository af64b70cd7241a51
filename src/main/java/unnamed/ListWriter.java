/*
 * Serves as a base writer for list-shaped values. write opens a child writer under the tag, emits
 * size items with their indexes, and closes the child with the same tag. Element-by-element
 * reading routes through appendUnsupported, which always throws unless a subclass overrides it.
 */
package unnamed;

import java.util.Iterator;

public abstract class ListWriter extends ElementWriter {

    public final ElementType elementType;

    public ListWriter(ElementType elementType) {
        this.elementType = elementType;
    }

    @Override
    public void write(Writer writer, Object output) {
        // The size is read once, so the iterator must yield at least that many items; otherwise
        // next fails.
        int length = size(output);
        Tag tag = getTag();
        tag.getClass();
        Writer child = writer.begin(tag);
        Iterator<?> iter = iterate(output);
        for (int i = 0; i < length; i++) {
            child.writeItem(getTag(), i, elementType, iter.next());
        }
        child.end(tag);
    }

    @Override
    public void readElement(Reader reader, int index, Object output) {
        Object value = reader.read(getTag(), index, elementType, null);
        appendUnsupported(index, output, value);
    }

    public void appendUnsupported(int index, Object output, Object value) {
        ((Builder) output).getClass();
        // A non-Builder output fails the cast before this exception is reached.
        throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
    }
}
