// Stands in for the hash steps that the Kotlin compiler inlines in data-class hashCode:
// (hash + field hash) * multiplier.
package unnamed;

public final class HashCodes {
    public static int addString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int addLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
