// Stands in for kotlin.text.StringsKt (JVM) members: startsWith(prefix, ignoreCase) (h0) and
// equals(other, ignoreCase) (b0).
package unnamed;

public final class jh4 {
    public static boolean h0(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean b0(String a, String b, boolean ignoreCase) {
        if (a == null) return b == null;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
