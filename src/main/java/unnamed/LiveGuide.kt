package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/** The browse screen's arguments (its route): the source shown, read from the SavedStateHandle under "id". */
class LiveOptions(@JvmField val id: Long)

/** A live channel of the guide with the programme airing now and the one after it, from the source's EPG. */
data class LiveGuideEntry(val channel: StreamRecord, val current: ProgrammeEntity?, val next: ProgrammeEntity?)

/**
 * The transformLatest body over ChannelRepository.updates: for each update (its time) the live
 * channels of source [sourceId] in list order with their current and next programme.
 */
class LiveGuideTransform(
    completion: Any?,
    private val repository: ChannelRepository,
    private val sourceId: Long,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val now = value as Long
        collector.emit(repository.programDao.database.read { liveGuide(it, sourceId, now) })
    }
}

/** The programmes match a channel by its tvg id, ignoring case as the guide load does. */
private fun liveGuide(db: Database, sourceId: Long, now: Long): List<LiveGuideEntry> {
    val programmes = db.list(
        "SELECT * FROM programmes WHERE sourceId = ? AND stopAtMillis > ? ORDER BY startAtMillis", listOf(sourceId, now),
    ) {
        ProgrammeEntity(
            it.long("id")!!, sourceId, it.text("channelKey")!!, it.long("startAtMillis")!!, it.long("stopAtMillis")!!,
            it.text("title")!!, it.text("description"),
        )
    }.groupBy { it.channelKey.lowercase(Locale.ROOT) }
    val keys = db.list(
        "SELECT streamKey FROM channels WHERE sourceId = ? AND kind = ? ORDER BY position",
        listOf(sourceId, ChannelDao.kindToString(ContentType.LIVE)),
    ) { it.text("streamKey")!! }
    return keys.map { key ->
        val channel = StreamQueryTask(sourceId, null, ContentType.LIVE, key, 0.toByte()).invoke(db) as StreamRecord
        val coming = channel.tvgId?.let { programmes[it.lowercase(Locale.ROOT)] }.orEmpty()
        LiveGuideEntry(channel, coming.firstOrNull { it.startAtMillis <= now }, coming.firstOrNull { it.startAtMillis > now })
    }
}
