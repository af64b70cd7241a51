/*
 * Turns an XMLTV stream into programme rows through a pull parser. The loop keeps the current
 * programme's channel, times, title and description in local variables, fills them from the
 * programme's start tag and child tags, and hands a row to the callback at the programme's end
 * tag.
 */
package unnamed

import android.util.Xml
import java.io.InputStream
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.xmlpull.v1.XmlPullParser

/**
 * Reads an XMLTV guide: each `<programme start=".." stop=".." channel="..">` with its `<title>`
 * and `<desc>` is handed to the callback (times as epoch millis; a programme without a readable
 * start or stop is skipped). The source id is the caller's to set.
 */
class XmltvParser {
    fun parse(input: InputStream, onProgramme: (ProgrammeEntity) -> Unit) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        var channel: String? = null
        var start: Long? = null
        var stop: Long? = null
        var title: String? = null
        var desc: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG ->
                    when (parser.name) {
                        "programme" -> {
                            channel = parser.getAttributeValue(null, "channel")
                            start = parseTime(parser.getAttributeValue(null, "start"))
                            stop = parseTime(parser.getAttributeValue(null, "stop"))
                            // Cleared here so a programme with no title or desc doesn't take the
                            // previous one's.
                            title = null
                            desc = null
                        }
                        "title" -> if (title == null) title = parser.nextText().trim()
                        "desc" -> if (desc == null) desc = parser.nextText().trim()
                    }
                XmlPullParser.END_TAG ->
                    if (parser.name == "programme") {
                        val key = channel
                        val from = start
                        val to = stop
                        if (key != null && from != null && to != null) {
                            // A missing title becomes an empty string, while a missing desc stays
                            // null.
                            onProgramme(ProgrammeEntity(0, 0, key, from, to, title ?: "", desc))
                        }
                        // Start and stop are left as they are because the next programme tag
                        // overwrites them.
                        channel = null
                    }
            }
            // After nextText the parser stands on the child's end tag, so next() carries on after
            // the title or desc.
            event = parser.next()
        }
    }

    /** "20250101120000 +0100" (the offset may be missing: UTC) in epoch millis, or null. */
    private fun parseTime(text: String?): Long? {
        val value = text?.trim() ?: return null
        if (value.length < 14) return null
        // For example, "20250101120000 +0100" has " +0100" after the 14 digits, so the offset
        // pattern is used.
        val withOffset = value.length > 14 && value.substring(14).isNotBlank()
        val format = SimpleDateFormat(if (withOffset) "yyyyMMddHHmmss Z" else "yyyyMMddHHmmss", Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Puts exactly one space before the offset, so "20250101120000+0100" also matches the "Z"
        // pattern.
        val normalized = if (withOffset) value.substring(0, 14) + " " + value.substring(14).trim() else value.substring(0, 14)
        // The ParsePosition overload returns null on bad text instead of throwing.
        return format.parse(normalized, ParsePosition(0))?.time
    }
}
