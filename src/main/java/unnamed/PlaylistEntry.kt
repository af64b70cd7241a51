package unnamed

/** One playable line of an M3U playlist, with what its #EXTINF and option lines said. */
data class PlaylistEntry(
    val name: String,
    val url: String,
    val duration: Long,
    val tvgId: String?,
    val tvgName: String?,
    val logoUrl: String?,
    val group: String?,
    val userAgent: String?,
    val referrer: String?,
    val attrs: Map<String, String>,
) {
    companion object {
        /** Endings of files that are films rather than live streams. */
        val MOVIE_EXTENSIONS = listOf(".mp4", ".mkv", ".avi", ".mov", ".m4v", ".wmv", ".flv", ".webm", ".mpg", ".mpeg")
    }
}

/** What the lines before a URL line said about it. */
class PlaylistEntryBuilder(
    val name: String = "",
    val durationSeconds: Long = -1L,
    val attrs: Map<String, String> = emptyMap(),
    var group: String? = null,
) {
    var userAgent: String? = null
    var referrer: String? = null
}

/** The #EXTM3U line: its guide address and its attributes. */
data class PlaylistHeader(val epgUrl: String?, val attrs: Map<String, String>)

data class ParsedPlaylist(val header: PlaylistHeader, val entries: List<PlaylistEntry>)
