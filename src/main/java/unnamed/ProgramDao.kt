package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * Reached as programDao: one channel by its key (ProgramRepository, which passes its own
 * continuation) and a source's EPG programmes (EpgSourceLoader).
 */
class ProgramDao(@JvmField val database: AppDatabase) {
    /** The channel row, or COROUTINE_SUSPENDED and later the row through [continuation]. */
    @Suppress("UNCHECKED_CAST")
    fun findProgram(sourceId: Long, kind: ContentType, streamKey: String, continuation: Continuation<*>): Any? =
        suspend { database.read { StreamQueryTask(sourceId, null, kind, streamKey, 0.toByte()).invoke(it) } }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    suspend fun deleteBySource(sourceId: Long) {
        database.write("programmes") { it.connection.delete("programmes", "sourceId = ?", idArg(sourceId)) }
    }

    suspend fun insertAll(programmes: List<ProgrammeEntity>) {
        database.write("programmes") { db ->
            db.insertAll("programmes", programmes.map {
                values(
                    "sourceId" to it.sourceId, "channelKey" to it.channelKey, "startAtMillis" to it.startAtMillis,
                    "stopAtMillis" to it.stopAtMillis, "title" to it.title, "description" to it.description,
                )
            })
        }
    }

    suspend fun deleteEndedBefore(millis: Long) {
        database.write("programmes") { it.connection.delete("programmes", "stopAtMillis < ?", idArg(millis)) }
    }

    /** The channels, films and series of [kinds] whose name holds [text], by name; read again when the channels change. */
    fun search(text: String, kinds: Set<ContentType>): Flow<List<StreamRecord>> = database.observe("channels") { db ->
        db.list(
            "SELECT sourceId, kind, streamKey FROM channels WHERE name LIKE ? AND kind IN (" + kinds.joinToString { "?" } + ") ORDER BY name",
            listOf<Any>("%$text%") + kinds.map { it.name },
        ) { StreamQueryTask(it.long("sourceId")!!, null, ChannelDao.stringToKind(it.text("kind")!!), it.text("streamKey")!!, 0.toByte()) }
            .map { it.invoke(db) as StreamRecord }
    }
}
