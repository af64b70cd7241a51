/*
 * Scans a line once from left to right: it skips whitespace, reads a key up to '=' or whitespace,
 * then reads a quoted or bare value. The pairs come back in order of first appearance, with keys
 * lowercased.
 */
package unnamed

import java.util.Locale

/** Reads the `key="value"` (or `key='value'`, or `key=value`) pairs of an #EXTM3U or #EXTINF line. */
object AttributeParser {
    fun parse(text: String): Map<String, String> {
        val attrs = LinkedHashMap<String, String>()
        var i = 0
        while (i < text.length) {
            while (i < text.length && text[i].isWhitespace()) i++
            val keyStart = i
            while (i < text.length && text[i] != '=' && !text[i].isWhitespace()) i++
            val key = text.substring(keyStart, i)
            // A token with no '=', such as #EXTINF:-1, is dropped, and scanning moves past the
            // character that stopped it.
            if (i >= text.length || text[i] != '=') {
                i++
                continue
            }
            i++
            val value: String
            if (i < text.length && (text[i] == '"' || text[i] == '\'')) {
                val quote = text[i]
                // An unclosed quote makes the rest of the line the value.
                val end = text.indexOf(quote, i + 1).let { if (it < 0) text.length else it }
                value = text.substring(i + 1, end)
                i = end + 1
            } else {
                val start = i
                while (i < text.length && !text[i].isWhitespace()) i++
                value = text.substring(start, i)
            }
            // A repeated key keeps its first position but takes the later value. An empty key, as
            // in =x, is dropped.
            if (key.isNotEmpty()) attrs[key.lowercase(Locale.ROOT)] = value
        }
        return attrs
    }
}
