package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Playback history (DependencyProvider slot 14): when an item was last played and where its
 * playback stopped, kept in the history table under (source, kind, stream key).
 */
class PlaybackRepository(database: AppDatabase) {
    private val historyDao = database.historyDao()

    /** The saved position of [item] in ms, 0 when none. */
    suspend fun getResumePosition(item: PlayableItem): Long =
        historyDao.get(item.sourceId, item.kind, item.streamKey)?.position ?: 0L

    /** Records that [item] is being played, keeping its saved position. */
    suspend fun markPlayed(item: PlayableItem) {
        val old = historyDao.get(item.sourceId, item.kind, item.streamKey)
        save(item, old?.position ?: 0L, old?.duration ?: 0L)
    }

    suspend fun save(item: PlayableItem, positionMs: Long, durationMs: Long) {
        historyDao.upsert(
            HistoryEntity(
                item.sourceId, item.kind, item.streamKey, item.name, item.subtitle, item.logoUrl, item.tvgId,
                item.containerExt, item.categoryId, System.currentTimeMillis(), positionMs, durationMs,
            )
        )
    }

    private val favoriteDao = database.favoriteDao()

    /** Every history row, most recently watched first (the library screens; MovieDetailsViewModel's history item). */
    @JvmField val history: Flow<List<HistoryEntity>> = historyDao.observeAll()

    /** Every favourite, last added first (the library screens; MovieDetailsViewModel's favourite flag). */
    @JvmField val favorites: Flow<List<FavoriteEntity>> = favoriteDao.observeAll()

    suspend fun removeFavorite(favorite: FavoriteEntity) = favoriteDao.delete(favorite)

    suspend fun addFavorite(favorite: FavoriteEntity) = favoriteDao.insert(favorite)

    /** Adds [favorite] when no favourite of its source, kind and stream key is stored, else removes that one (the stars of the browse rows and the series details). */
    suspend fun toggleFavorite(favorite: FavoriteEntity) =
        if (favorites.first().any { it.isOf(favorite.sourceId, favorite.kind, favorite.streamKey) }) removeFavorite(favorite) else addFavorite(favorite)

    suspend fun removeHistory(entry: HistoryEntity) = historyDao.delete(entry)

    suspend fun clearHistory() = historyDao.clear()
}
