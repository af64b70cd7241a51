// Stands in for the string concatenation helpers that data-class toString and the player's
// messages call (concat, join, joinWithNumber).
package unnamed;

public final class LogHelper {
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinWithNumber(String prefix, int number) {
        return prefix + number;
    }
}
