/*
 * Immutable 128-bit identifier stored as two longs. Instances are ordered by an unsigned
 * comparison of the high half and then the low half, compared and hashed using both halves, and
 * printed in the hyphenated 8-4-4-4-12 hex layout.
 */
package unnamed;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
    public final long mostSignificantBits;
    public final long leastSignificantBits;

    public static final Uuid NIL;

    static {
        NIL = new Uuid(0L, 0L);
    }

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    @Override
    public int compareTo(Object other) {
        Uuid uuid = (Uuid) other;
        uuid.getClass();
        long j = uuid.mostSignificantBits;
        long j2 = this.mostSignificantBits;
        if (j2 != j) {
            // The comparison is unsigned so that a set top bit does not make a value sort as
            // negative. For example, 0x8000000000000000 sorts after 0x7FFFFFFFFFFFFFFF.
            return Long.compareUnsigned(j2, j);
        }
        return Long.compareUnsigned(this.leastSignificantBits, uuid.leastSignificantBits);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) other;
        return this.mostSignificantBits == uuid.mostSignificantBits && this.leastSignificantBits == uuid.leastSignificantBits;
    }

    @Override
    public int hashCode() {
        // Both halves are XORed first, so two values whose halves are swapped hash the same.
        return Long.hashCode(this.mostSignificantBits ^ this.leastSignificantBits);
    }

    @Override
    public String toString() {
        // 36 bytes hold 32 hex digits plus 4 hyphens, since 45 is ASCII '-'. Each byte range of a
        // half fills two characters per byte, placed between the hyphens at 8, 13, 18 and 23.
        byte[] array = new byte[36];
        HexExtensions.formatBytesInto(this.mostSignificantBits, array, 0, 0, 4);
        array[8] = 45;
        HexExtensions.formatBytesInto(this.mostSignificantBits, array, 9, 4, 6);
        array[13] = 45;
        HexExtensions.formatBytesInto(this.mostSignificantBits, array, 14, 6, 8);
        array[18] = 45;
        HexExtensions.formatBytesInto(this.leastSignificantBits, array, 19, 0, 2);
        array[23] = 45;
        HexExtensions.formatBytesInto(this.leastSignificantBits, array, 24, 2, 8);
        return new String(array, TextCharsets.DEFAULT);
    }
}
