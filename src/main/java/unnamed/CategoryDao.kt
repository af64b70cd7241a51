/*
 * Reads one source's stored categories, turning each row's stored kind name back into a
 * ContentType through ChannelDao.stringToKind.
 */
package unnamed

import com.alvaria.player.data.db.AppDatabase

/** Reached as categoryDao: a source's categories. */
class CategoryDao(@JvmField val database: AppDatabase) {
    suspend fun getForSource(sourceId: Long): List<CategoryEntity> = database.read {
        // Sorting by kind first groups the categories by content type, each group in its own
        // sortIndex order.
        it.list("SELECT * FROM categories WHERE sourceId = ? ORDER BY kind, sortIndex", listOf(sourceId)) { st ->
            CategoryEntity(
                st.long("id")!!, st.long("sourceId")!!, ChannelDao.stringToKind(st.text("kind")!!), st.text("name")!!,
                st.text("categoryId"), st.long("sortIndex")!!.toInt(),
            )
        }
    }
}
