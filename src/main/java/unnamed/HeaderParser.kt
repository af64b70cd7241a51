package unnamed

import java.net.URLDecoder

/** HTTP headers given in a playlist: `#EXTVLCOPT`/`#KODIPROP` lines and the `url|Header=value&...` form. */
object HeaderParser {
    const val BOM = "\uFEFF"

    /** "key=value" into its two trimmed halves; no '=' gives the whole text and "". */
    fun splitKeyValue(text: String): Pair<String, String> {
        val eq = text.indexOf('=')
        if (eq < 0) return Pair(text.trim(), "")
        return Pair(text.substring(0, eq).trim(), text.substring(eq + 1).trim())
    }

    /** Applies `User-Agent=...&Referer=...` (values may be URL-encoded) to [builder]. */
    fun apply(builder: PlaylistEntryBuilder, headers: String) {
        for (part in headers.split('&')) {
            val (key, raw) = splitKeyValue(part)
            val value = runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
            when (key.lowercase()) {
                "user-agent" -> builder.userAgent = value
                "referer", "referrer" -> builder.referrer = value
            }
        }
    }
}
