// Stands in for kotlin.collections' joinToString(separator, prefix, postfix, ...) with the
// defaults mask of its synthetic form.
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
}
