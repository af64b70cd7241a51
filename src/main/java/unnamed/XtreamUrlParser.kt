package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Playlist links that carry Xtream credentials: `http://host:port/get.php?username=U&password=P&...`. */
object XtreamUrlParser {
    /** The server (scheme, host, port) and credentials of [url], or null when it carries none. */
    fun parse(url: String): XtreamCredentials? {
        val parsed = url.trim().toHttpUrlOrNull() ?: return null
        val username = parsed.queryParameter("username")?.takeIf { it.isNotBlank() } ?: return null
        val password = parsed.queryParameter("password")?.takeIf { it.isNotBlank() } ?: return null
        val server = parsed.newBuilder().encodedPath("/").query(null).fragment(null).build().toString().trimEnd('/')
        return XtreamCredentials(server = server, username = username, password = password)
    }

    /** [url] with its username and password query parameters set to [username] and [password]. */
    fun withCredentials(url: String, username: String, password: String): String {
        val parsed = requireNotNull(url.trim().toHttpUrlOrNull()) { "Adresse invalide" }
        return parsed.newBuilder()
            .setQueryParameter("username", username.trim())
            .setQueryParameter("password", password)
            .build()
            .toString()
    }
}
