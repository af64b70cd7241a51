// Stands in for the string concatenation helper that data-class toString calls.
package unnamed;

public final class LogHelper {
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
