/*
 * One 8192-byte block in a circular, doubly linked ring of segments. Its readable bytes run from
 * pos up to, but not including, limit. push and remove splice segments into and out of the ring,
 * and sharedCopy lets another segment read the same array without owning it. writeTo moves bytes
 * from this segment's read position to the end of another segment, compacting that target first
 * when the bytes would not otherwise fit.
 */
package unnamed;

public final class BufferSegment {
    public final byte[] data;

    public BufferSegment next;
    public final boolean isOwner;

    public BufferSegment prev;

    public boolean shared;

    public int pos;
    public int limit;

    public BufferSegment() {
        this.data = new byte[8192];
        this.isOwner = true;
        this.shared = false;
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only segment left
     * (its next pointed to itself). Both of its own links are cleared afterward, so it can be
     * pushed into another ring.
     */
    public final BufferSegment remove() {
        BufferSegment next = this.next;
        if (next == this) {
            next = null;
        }
        BufferSegment prev = this.prev;
        prev.getClass();
        prev.next = this.next;
        BufferSegment next2 = this.next;
        next2.getClass();
        next2.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }

    /**
     * Inserts the argument directly after this segment. This segment must already be linked in a
     * ring, because this.next is dereferenced.
     */
    public final void push(BufferSegment bufferSegment) {
        bufferSegment.getClass();
        bufferSegment.prev = this;
        bufferSegment.next = this.next;
        BufferSegment next = this.next;
        next.getClass();
        next.prev = bufferSegment;
        this.next = bufferSegment;
    }

    /**
     * Sets shared on this segment so that a later writeTo targeting it will not compact its array.
     * The returned view covers the same pos..limit range of the same array and is not an owner.
     */
    public final BufferSegment sharedCopy() {
        this.shared = true;
        byte[] data = this.data;
        int i = this.pos;
        int i2 = this.limit;
        return new BufferSegment(data, i, i2, true);
    }

    /**
     * Copies i bytes starting at this.pos to the target's limit, then advances both offsets.
     * Example: target pos 5000, limit 8000, i 1000. 9000 exceeds 8192, but 9000 - 5000 = 4000
     * fits, so the unread bytes move to 0..3000 and the new bytes land at 3000..4000.
     */
    public final void writeTo(BufferSegment bufferSegment, int i) {
        bufferSegment.getClass();
        byte[] bArr = bufferSegment.data;
        if (!bufferSegment.isOwner) {
            Checks.fail("only owner can write");
            return;
        }
        int i2 = bufferSegment.limit;
        if (i2 + i > 8192) {
            // A shared target cannot be compacted, because another segment still reads its bytes
            // at their current positions.
            if (bufferSegment.shared) {
                ArgumentChecks.fail();
                return;
            }
            int i3 = bufferSegment.pos;
            if ((i2 + i) - i3 > 8192) {
                ArgumentChecks.fail();
                return;
            } else {
                // Shifts the unread pos..limit bytes to the front of the target's own array.
                ByteArrays.copyInto(0, i3, i2, bArr, bArr);
                bufferSegment.limit -= bufferSegment.pos;
                bufferSegment.pos = 0;
            }
        }
        int i4 = bufferSegment.limit;
        int i5 = this.pos;
        ByteArrays.copyInto(i4, i5, i5 + i, this.data, bArr);
        bufferSegment.limit += i;
        this.pos += i;
    }

    /**
     * Wraps an existing array with the given bounds. isOwner is false, so writeTo refuses to write
     * into a segment built this way.
     */
    public BufferSegment(byte[] bArr, int i, int i2, boolean z) {
        bArr.getClass();
        this.data = bArr;
        this.pos = i;
        this.limit = i2;
        this.shared = z;
        this.isOwner = false;
    }
}
