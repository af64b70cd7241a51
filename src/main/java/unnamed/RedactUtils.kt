package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Keeps credentials out of what is shown and logged. */
object RedactUtils {
    private val secretParams = Regex("(?i)((?:username|password|user|pass|token|key)=)[^&\\s]+")
    private val pathCredentials = Regex("(?i)(/(?:live|movie|series)/)[^/\\s]+/[^/\\s]+/")
    private val userInfo = Regex("(://)[^/@\\s]+@")

    /** The scheme and host (and port) of [url], e.g. "http://host:8080"; [url] itself when it can't be read. */
    fun host(url: String): String {
        val parsed = url.trim().toHttpUrlOrNull() ?: return url.trim()
        val defaultPort = if (parsed.scheme == "https") 443 else 80
        val port = if (parsed.port != defaultPort) ":" + parsed.port else ""
        return parsed.scheme + "://" + parsed.host + port
    }

    /** [text] with query credentials, Xtream path credentials and URL user info replaced by "***". */
    fun sanitize(text: String?): String = redact(text)

    fun redact(text: String?): String {
        if (text == null) return ""
        return text
            .replace(secretParams, "$1***")
            .replace(pathCredentials, "$1***/***/")
            .replace(userInfo, "$1***@")
    }
}

/** The same redaction under the name the activation and guide code use. */
typealias LogRedactor = RedactUtils

typealias LogSanitizer = RedactUtils
