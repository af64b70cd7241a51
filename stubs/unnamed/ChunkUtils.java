// Stands in for kotlin.collections' joinToString(separator, prefix, postfix, ...) with the
// defaults mask of its synthetic form, and Collection.plus (plus).
package unnamed;

public final class ChunkUtils {
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, Object transform, int defaults) {
        StringBuilder text = new StringBuilder(prefix != null ? prefix : "");
        String sep = "";
        for (Object item : items) {
            text.append(sep).append(item);
            sep = separator;
        }
        return text.append(postfix != null ? postfix : "").toString();
    }

    /** Kotlin's Collection.plus(Iterable). */
    public static java.util.ArrayList plus(java.util.Collection first, java.util.Collection second) {
        java.util.ArrayList all = new java.util.ArrayList(first);
        all.addAll(second);
        return all;
    }
}
