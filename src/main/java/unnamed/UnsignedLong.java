/*
 * Wraps a long whose 64 bits are read as an unsigned number from 0 to 2^64 - 1. Equality and
 * hashing use the raw bits, so they match the signed view. The unsigned reading matters only in
 * compareTo and toString: negative longs order above positive ones and print as large decimals.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long v) {
        value = v;
    }

    public static final boolean equalValues(long first, long second) {
        return first == second;
    }

    /**
     * Example: comparing 0 with -1 becomes comparing MIN_VALUE with MAX_VALUE, so 0 orders below
     * -1, matching unsigned 0 < 2^64 - 1.
     */
    public final int compareTo(Object other) {
        long thisValue = value;
        long otherValue = ((UnsignedLong) other).value;
        // flipping the sign bit maps unsigned order onto signed order
        return Objects2.compare(thisValue ^ -9223372036854775808L, otherValue ^ -9223372036854775808L);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof UnsignedLong) {
            long thisValue = value;
            if (thisValue == ((UnsignedLong) other).value) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    public final String toString() {
        long number = value;
        String text;
        if (number >= 0L) {
            Logger.checkRadix(10);
            text = Long.toString(number, 10);
        } else {
            // unsigned division by 10 through the halved value
            long quotient = (number >>> 1) / 10L << 1;
            // For -1: halving gives 9223372036854775807, dividing by 10 and doubling gives
            // quotient 1844674407370955160, and this subtraction leaves a remainder of 15.
            long remainder = number - quotient * 10L;
            // The doubled quotient can fall short by one, leaving a remainder from 10 to 19. The
            // correction here turns 1844674407370955160 and 15 into 1844674407370955161 and 5,
            // which print together as 18446744073709551615.
            if (remainder >= 10L) {
                ++quotient;
                remainder -= 10L;
            }

            Logger.checkRadix(10);
            text = Long.toString(quotient, 10);
            String head = text;

            Logger.checkRadix(10);
            String lastDigit = Long.toString(remainder, 10);
            head = head + lastDigit;
            return head;
        }

        return text;
    }
}
