/*
 * Wraps a ByteBuffer as a qb0, keeping the reference it was given.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferSource extends qb0 {

    public final ByteBuffer buffer;

    public BufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

}
