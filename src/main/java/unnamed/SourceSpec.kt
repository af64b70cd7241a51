package unnamed

/** A source as the add/edit form gives it: readable URL, credentials and guide address. */
data class SourceSpec(
    val id: Long,
    val name: String,
    val type: PlaylistSourceType,
    val url: String?,
    val fileUri: String?,
    val server: String?,
    val username: String?,
    val password: String?,
    val epgUrl: String?,
    val epgEnabled: Boolean,
)
