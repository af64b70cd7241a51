/*
 * Collects bytes in a growable array: only the first position entries count, a() copies that
 * prefix into an rv4, and d() reports its length.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends mj3 {

    public byte[] buffer;
    public int position;

    @Override
    public final Object a() {
        return new rv4(Arrays.copyOf(this.buffer, this.position));
    }

    @Override
    public final void b(int requiredCapacity) {
        byte[] current = this.buffer;
        // Grows to whichever is larger, requiredCapacity or twice the length: an 8-byte buffer
        // asked for 10 becomes 16, and asked for 40 becomes 40.
        if (current.length < requiredCapacity) {
            int doubled = current.length * 2;
            this.buffer = Arrays.copyOf(current, requiredCapacity < doubled ? doubled : requiredCapacity);
        }
    }

    @Override
    public final int d() {
        return this.position;
    }
}
