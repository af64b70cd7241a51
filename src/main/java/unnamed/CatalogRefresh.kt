/*
 * Refreshes one source's catalogue. It reads the stored credentials, authenticates, and starts six
 * fetches at once in the caller's scope. Once all of them finish, it replaces the stored catalogue
 * in one Room transaction and writes the account expiry back to the source row. A progress message
 * is set before authenticating, before downloading and before saving. The returned counts are the
 * sizes of the fetched lists, not the number of rows written.
 */
package unnamed

import androidx.room.withTransaction
import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class CatalogRefresh(
    private val repository: SourceRepository,
    private val request: SourceEntity,
) : suspend (CoroutineScope) -> Map<ContentType, Int> {

    override suspend fun invoke(scope: CoroutineScope): Map<ContentType, Int> {
        val sourceId = request.id
        val sourceDao = repository.sourceDao
        val session = repository.readXtreamCredentials(request)
        repository.setProgressMessage(sourceId, "Authentification\u2026")
        val config = repository.xtreamUrls.authenticate(session, null)
        repository.setProgressMessage(sourceId, "T\u00e9l\u00e9chargement des cha\u00eenes, films et s\u00e9ries\u2026")
        // All six requests start before any await, so they run concurrently, and a failure in any
        // of them is thrown at its await before anything is written.
        val liveJob = scope.async { repository.fetchLiveCategories(session) }
        val liveStreamsJob = scope.async { repository.fetchLiveStreams(session) }
        val movieJob = scope.async { repository.fetchMovieCategories(session) }
        val seriesJob = scope.async { repository.fetchSeriesCategories(session) }
        val moviesJob = scope.async { repository.fetchMovies(session) }
        val seriesListJob = scope.async { repository.fetchSeries(session) }
        val liveStreams = liveStreamsJob.await() as List<*>
        val movies = moviesJob.await() as List<*>
        val series = seriesListJob.await() as List<*>
        val categories = mapOf(
            ContentType.LIVE to liveJob.await(),
            ContentType.MOVIE to movieJob.await(),
            ContentType.SERIES to seriesJob.await(),
        )
        // The message shows the total fetched, e.g. 50 live streams, 200 movies and 100 series
        // give 350 entries.
        repository.setProgressMessage(
            sourceId,
            "Enregistrement de " + (series.size + (movies.size + liveStreams.size)) + " entr\u00e9es\u2026",
        )
        // Rows already stored for this source, keyed by content type and stream id.
        val existing = repository.channelDao.getStoredItems(sourceId)
            .associateBy { Pair(it.kind, it.streamKey) }
        val database: AppDatabase = repository.database
        // Wrapping replaceCatalog in withTransaction makes all of its writes commit together, or
        // roll back together if it throws.
        database.withTransaction {
            repository.replaceCatalog(request, categories, liveStreams, movies, series, existing)
        }
        // The row is read again after the transaction and copied. When no row is found, the expiry
        // update is skipped.
        val stored = sourceDao.getById(sourceId)
        if (stored != null) {
            val expDate = config.expDate
            // A non-null expiry is scaled by 1000, e.g. 1700000000 becomes 1700000000000, and a
            // null expiry clears expiresAt.
            val expiresAt = if (expDate != null) expDate * 1000L else null
            sourceDao.update(stored.copy(expiresAt = expiresAt))
        }
        return mapOf(
            ContentType.LIVE to liveStreams.size,
            ContentType.MOVIE to movies.size,
            ContentType.SERIES to series.size,
        )
    }
}
