package unnamed

import com.alvaria.player.data.db.AppDatabase

/** Reached as categoryWriteDao: writes and clears a source's categories (StreamSyncJob). */
class CategoryWriteDao(@JvmField val database: AppDatabase) {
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
