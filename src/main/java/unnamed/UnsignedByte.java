/*
 * Wraps a byte read as unsigned, in the range 0 to 255.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        byte otherValue = ((UnsignedByte) other).value;
        // Masking with 0xff orders by unsigned value, so byte -1 (255) sorts after byte 1.
        return UnsignedUtils.compareInts(this.value & 0xff, otherValue & 0xff);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedByte) && this.value == ((UnsignedByte) obj).value;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Prints the unsigned value, so byte -128 shows as 128 and -1 as 255.
        return String.valueOf(this.value & 0xff);
    }
}
