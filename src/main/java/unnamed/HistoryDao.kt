/*
 * Keeps the history rows, keyed by source, kind and stream key, with the kind stored as its enum
 * name through HistoryKindConverter. Reads do not build entities from columns here: get and
 * observeAll run StreamQueryTask with mode 1 against the database and cast its result to
 * HistoryEntity. Writes go through write under the "history" table name, the same name that
 * observeAll observes.
 */
package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

/** The history table: what was watched and where playback stopped. */
class HistoryDao(@JvmField val database: AppDatabase) {
    suspend fun get(sourceId: Long, kind: ContentType, streamKey: String): HistoryEntity? =
        database.read { StreamQueryTask(sourceId, null, kind, streamKey, 1.toByte()).invoke(it) as HistoryEntity? }

    suspend fun upsert(entry: HistoryEntity) {
        database.write("history") {
            // replaceOrThrow throws on failure instead of returning -1. The entity's timestamp,
            // position and duration go to watchedAt, positionMs and durationMs.
            it.connection.replaceOrThrow("history", null, values(
                "sourceId" to entry.sourceId, "kind" to HistoryKindConverter.kindToString(entry.kind), "streamKey" to entry.streamKey,
                "name" to entry.name, "subtitle" to entry.subtitle, "logoUrl" to entry.logoUrl, "tvgId" to entry.tvgId,
                "containerExt" to entry.containerExt, "categoryId" to entry.categoryId, "watchedAt" to entry.timestamp,
                "positionMs" to entry.position, "durationMs" to entry.duration,
            ))
        }
    }

    /** Every entry, last watched first; read again when the table changes. */
    fun observeAll(): Flow<List<HistoryEntity>> = database.observe("history") { db ->
        db.list("SELECT sourceId, kind, streamKey FROM history ORDER BY watchedAt DESC", emptyList()) {
            // Only the key columns are selected. Each row then runs its own task on the same db,
            // and the non-null cast throws if a task gives null.
            StreamQueryTask(it.long("sourceId")!!, null, HistoryKindConverter.stringToKind(it.text("kind")!!), it.text("streamKey")!!, 1.toByte())
        }.map { it.invoke(db) as HistoryEntity }
    }

    suspend fun delete(entry: HistoryEntity) {
        database.write("history") {
            // sourceId is bound as text, like the other selection arguments.
            it.connection.delete(
                "history", "sourceId = ? AND kind = ? AND streamKey = ?",
                arrayOf(entry.sourceId.toString(), HistoryKindConverter.kindToString(entry.kind), entry.streamKey),
            )
        }
    }

    suspend fun clear() {
        // A null where clause deletes every row.
        database.write("history") { it.connection.delete("history", null, null) }
    }
}

/** The history table's kind column. */
object HistoryKindConverter {
    @JvmStatic
    fun kindToString(kind: ContentType): String = kind.name

    /**
     * valueOf throws IllegalArgumentException for a text that is not a ContentType name.
     */
    @JvmStatic
    fun stringToKind(value: String): ContentType = ContentType.valueOf(value)
}
