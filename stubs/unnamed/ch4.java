// Stands in for kotlin.text.StringsKt members as the decompiled files call them:
// isBlank (s0), split on characters (A0) and trim (I0).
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
}
