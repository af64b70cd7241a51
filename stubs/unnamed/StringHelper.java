// Stands in for Kotlin's text helpers (String.replace, String.startsWith with ignoreCase).
package unnamed;

public final class StringHelper {
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
