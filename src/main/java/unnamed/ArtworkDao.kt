package unnamed

import com.alvaria.player.data.db.AppDatabase

/** Reached as artworkDao: stores the artwork found for a channel. */
class ArtworkDao(@JvmField val database: AppDatabase) {
    suspend fun updateArtwork(id: Long, poster: String?, backdrop: String?) {
        database.write("channels") { StreamQueryTask(id, poster, backdrop).invoke(it) }
    }
}
