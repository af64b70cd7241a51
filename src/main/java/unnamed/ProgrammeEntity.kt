package unnamed

/** A row of `programmes`: one EPG programme of a source's channel (channelKey is its tvg id). */
data class ProgrammeEntity(
    @JvmField val id: Long,
    @JvmField val sourceId: Long,
    @JvmField val channelKey: String,
    @JvmField val startAtMillis: Long,
    @JvmField val stopAtMillis: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
)
