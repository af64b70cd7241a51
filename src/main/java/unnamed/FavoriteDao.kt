package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

/** The favorites table. */
class FavoriteDao(@JvmField val database: AppDatabase) {
    fun observeAll(): Flow<List<FavoriteEntity>> = database.observe("favorites") { db ->
        db.list("SELECT * FROM favorites ORDER BY addedAt DESC", emptyList()) { st ->
            FavoriteEntity(
                st.long("sourceId")!!, ContentType.valueOf(st.text("kind")!!), st.text("streamKey")!!, st.text("name")!!,
                st.text("logoUrl"), st.long("addedAt")!!,
            )
        }
    }
}
