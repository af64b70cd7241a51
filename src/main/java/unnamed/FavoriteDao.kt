/*
 * Reads and writes the favorites table through AppDatabase. observeAll gives a Flow whose query
 * runs again when the "favorites" table changes. insert and delete each go through write under
 * that same table name.
 */
package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

/** The favorites table. */
class FavoriteDao(@JvmField val database: AppDatabase) {
    /** The favourites, last added first; read again when the table changes. */
    fun observeAll(): Flow<List<FavoriteEntity>> = database.observe("favorites") { db ->
        db.list("SELECT * FROM favorites ORDER BY addedAt DESC", emptyList()) {
            // Every column but logoUrl is read with !!, so a null in one of them throws. A kind
            // text that is not a ContentType name makes valueOf throw.
            FavoriteEntity(
                it.long("sourceId")!!, ContentType.valueOf(it.text("kind")!!), it.text("streamKey")!!, it.text("name")!!,
                it.text("logoUrl"), it.long("addedAt")!!,
            )
        }
    }

    /** Stores [favorite], replacing the row of its source, kind and stream key. */
    suspend fun insert(favorite: FavoriteEntity) {
        database.write("favorites") {
            // The kind is stored as the enum's name, which is what observeAll reads back with
            // ContentType.valueOf.
            it.connection.execSQL(
                "INSERT OR REPLACE INTO favorites (sourceId, kind, streamKey, name, logoUrl, addedAt) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf(favorite.sourceId, favorite.kind.name, favorite.streamKey, favorite.name, favorite.logoUrl, favorite.addedAt),
            )
        }
    }

    suspend fun delete(favorite: FavoriteEntity) {
        database.write("favorites") {
            // The three key columns are matched together. sourceId is bound as text because the
            // selection arguments are strings.
            it.connection.delete(
                "favorites", "sourceId = ? AND kind = ? AND streamKey = ?",
                arrayOf(favorite.sourceId.toString(), favorite.kind.name, favorite.streamKey),
            )
        }
    }
}
