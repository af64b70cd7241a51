package unnamed

import com.alvaria.player.data.db.AppDatabase

/**
 * Reached as channelDao: the channels' EPG ids (EpgSourceLoader) and a source's categories
 * (StreamSyncJob writes and clears them under this name).
 */
class ChannelDao(@JvmField val database: AppDatabase) {
    suspend fun getEpgChannelIds(sourceId: Long): List<String> = database.read {
        it.list("SELECT DISTINCT tvgId FROM channels WHERE sourceId = ? AND tvgId IS NOT NULL", listOf(sourceId)) { st ->
            st.text("tvgId")!!
        }
    }

    /** Ids in the order of [categories]. */
    suspend fun insertAll(categories: List<CategoryEntity>): List<Long> =
        database.write("categories") { it.insertCategories(categories) }

    suspend fun deleteByAccount(sourceId: Long) {
        database.write("categories") { it.deleteCategories(sourceId) }
    }
}

/** Ids in the order of [categories]. */
internal fun Database.insertCategories(categories: List<CategoryEntity>): List<Long> =
    insertAll("categories", categories.map {
        values("sourceId" to it.sourceId, "kind" to it.kind, "name" to it.name, "categoryId" to it.categoryId, "sortIndex" to it.sortIndex)
    })

internal fun Database.deleteCategories(sourceId: Long) {
    connection.delete("categories", "sourceId = ?", idArg(sourceId))
}
