// Stands in for kotlin.text.StringsKt members as the decompiled files call them:
// isBlank (s0), split on characters (A0), trim (I0), contains (k0), take (H0) and
// substringBefore a character (E0).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ch4 {
    public static boolean s0(CharSequence text) {
        return text.chars().allMatch(c -> Character.isWhitespace(c) || Character.isSpaceChar(c));
    }

    public static List<String> A0(String text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            for (char d : delimiters) {
                if (text.charAt(i) == d) {
                    parts.add(text.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    public static CharSequence I0(String text) {
        return text.trim();
    }

    public static boolean k0(String text, String other, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase(java.util.Locale.ROOT).contains(other.toLowerCase(java.util.Locale.ROOT)) : text.contains(other);
    }

    public static String H0(String text, int count) {
        return text.substring(0, Math.min(count, text.length()));
    }

    public static String E0(String text, char delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? text : text.substring(0, at);
    }
}
