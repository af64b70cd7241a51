/*
 * Finds poster and backdrop artwork for movie and series channels, trying the channel's Xtream
 * source first and a TMDB title search second. resolvePoster checks an in-memory poster cache and
 * a set of channels known to have none, then runs lookups through a three-permit semaphore. Found
 * or cached artwork is queued in pendingSaves, and a loop started at construction writes that
 * queue to the database in one transaction every two seconds. A refused TMDB key stops TMDB
 * searches until the settings flow emits again.
 */
package unnamed

import android.util.Log
import androidx.room.withTransaction
import com.alvaria.player.data.db.AppDatabase
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// This file's SourceType is the stored source type.
import unnamed.PlaylistSourceType as SourceType

class ArtworkRepository(
    private val database: AppDatabase,
    private val xtreamClient: SourceRepository,
    private val tmdbClient: TmdbClient,
    private val apiKeyStore: SettingsRepository,
    private val scope: CoroutineScope,
) {
    private val artworkDao: ArtworkDao = database.artworkDao()

    private val sourceDao: SourceDao = database.sourceDao()

    /**
     * Channel id to the poster last found or cached; entries are only ever added, so a hit skips
     * the lookup unless it equals the caller's existing poster.
     */
    private val posterUrls: ConcurrentHashMap<Long, String> = ConcurrentHashMap()

    // Channels for which no artwork could be found.
    private val missingIds: ConcurrentHashMap.KeySetView<Long, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * Lookups in progress, keyed by channel id; each awaiting caller removes the entry when its
     * await ends, whether it returned or threw.
     */
    private val pendingLookups: ConcurrentHashMap<Long, Deferred<FullscreenPlayerResult?>> = ConcurrentHashMap()

    // Artwork waiting to be written to the database.
    private val pendingSaves: ConcurrentHashMap<Long, FullscreenPlayerResult> = ConcurrentHashMap()

    /**
     * The permit is held for the whole lookup, covering both the Xtream and the TMDB step.
     */
    private val rateLimiter: Semaphore = Semaphore(3)

    // Set once TMDB rejects the API key; further TMDB searches are skipped.
    @Volatile
    private var released: Boolean = false

    // What a search that failed (an error, or a refused key) gives: no poster, and the channel is
    // not counted as missing, so a later call tries again.
    private val failedLookup = FullscreenPlayerResult(poster = null, backdrop = null)

    init {
        // Runs for the life of the scope; entries leave the queue before the write, so a batch
        // that fails to save is logged and not queued again.
        scope.launch { while (true) { flushPendingSaves(); delay(2_000) } }
        // Every value the settings flow emits clears the refusal flag, so TMDB is tried again.
        scope.launch { apiKeyStore.settingsState.collect { released = false } }
    }

    private suspend fun flushPendingSaves() {
        if (pendingSaves.isEmpty()) return
        // Each id is removed as it is taken, so artwork queued again during the write stays for
        // the next batch.
        val batch = pendingSaves.keys.toList().mapNotNull { id ->
            pendingSaves.remove(id)?.let { id to it }
        }
        runCatching {
            // One transaction for the batch, so an update that throws rolls back all of them.
            database.withTransaction {
                for ((id, artwork) in batch) {
                    artworkDao.updateArtwork(id, artwork.poster, artwork.backdrop)
                }
            }
        }.onFailure { error ->
            Log.w("ArtworkRepository", "Enregistrement des affiches impossible", error)
        }
    }

    private suspend fun lookupArtwork(channel: StreamRecord, existing: String?): FullscreenPlayerResult? {
        // A channel whose source row is not found gets null, which resolvePoster records as
        // missing.
        val source = sourceDao.getSource(channel.sourceId) ?: return null

        if (source.type == SourceType.XTREAM) {
            // Any error from the Xtream calls becomes null here and the lookup falls through to
            // TMDB.
            val remoteArtwork = runCatching {
                when (channel.kind) {
                    ChannelKind.MOVIE -> xtreamClient.getVodInfo(channel.sourceId, channel.streamKey)?.let { info ->
                        FullscreenPlayerResult(
                            poster = info.poster,
                            backdrop = info.backdropPaths.firstOrNull(),
                        )
                    }
                    ChannelKind.SERIES -> xtreamClient.getSeriesInfo(channel.sourceId, channel.streamKey).let { info ->
                        FullscreenPlayerResult(
                            poster = info.cover,
                            backdrop = info.backdropPaths.firstOrNull(),
                        )
                    }
                    else -> null
                }
            }.getOrNull()

            val poster = StringUtils.clean(remoteArtwork?.poster)
            // A poster equal to the stored one or to the channel logo counts as no result; for
            // example, a movie whose VOD poster equals its logoUrl goes on to TMDB.
            if (poster != null && poster != existing && poster != channel.logoUrl) {
                return FullscreenPlayerResult(
                    poster = poster,
                    backdrop = StringUtils.clean(remoteArtwork?.backdrop),
                )
            }
        }

        // Also reached for non-Xtream sources and for episodes, since only MOVIE and SERIES ask
        // Xtream.
        return searchTmdbPoster(channel)
    }

    fun cacheArtwork(channel: StreamRecord, poster: String?, backdrop: String?) {
        val id = channel.id
        val cleanPoster = StringUtils.clean(poster) ?: return
        // A logo-only poster is kept only when it brings a backdrop the channel lacks: backdrop
        // given and channel backdropUrl null.
        if (cleanPoster == channel.logoUrl && (backdrop == null || channel.backdropUrl != null)) return

        posterUrls[id] = cleanPoster
        val artwork = FullscreenPlayerResult(
            poster = cleanPoster,
            backdrop = StringUtils.clean(backdrop),
        )
        // Replaces any queued save for this channel, so only the latest artwork per id is written.
        pendingSaves[id] = artwork
    }

    suspend fun resolvePoster(channel: StreamRecord, existing: String?): String? {
        if (channel.kind != ChannelKind.MOVIE &&
            channel.kind != ChannelKind.SERIES &&
            channel.kind != ChannelKind.SERIES_EPISODE
        ) {
            return null
        }

        val cached = posterUrls[channel.id]
        if (cached != null && cached != existing) {
            return cached
        }

        if (channel.id in missingIds) {
            return null
        }

        // Concurrent callers for the same channel share a single lookup.
        val lookup = pendingLookups[channel.id] ?: run {
            // Runs in the repository scope, so the lookup continues if this caller is cancelled;
            // the first caller's existing is used for everyone sharing it.
            val started = scope.async { rateLimiter.withPermit { lookupArtwork(channel, existing) } }
            // If another caller registered first, its deferred is awaited and the one just started
            // is left running unawaited.
            pendingLookups.putIfAbsent(channel.id, started) ?: started
        }
        val artwork = try {
            lookup.await()
        } finally {
            pendingLookups.remove(channel.id)
        }

        if (artwork === failedLookup) return null
        // For example, TMDB giving null after both fetches marks the channel missing, and marks
        // last for the repository's life.
        if (artwork?.poster == null || artwork.poster == existing) {
            missingIds.add(channel.id)
            return null
        }

        posterUrls[channel.id] = artwork.poster
        pendingSaves[channel.id] = FullscreenPlayerResult(
            poster = artwork.poster,
            backdrop = artwork.backdrop,
        )
        return artwork.poster
    }

    private suspend fun searchTmdbPoster(channel: StreamRecord): FullscreenPlayerResult? {
        if (released) return failedLookup

        // A missing key, or one that fails to decrypt, returns null, which marks the channel
        // missing instead of retrying later.
        val apiKey = apiKeyStore.currentSettings().tmdbApiKey
            ?.let { encrypted -> runCatching { apiKeyStore.keyCipher.decrypt(encrypted) }.getOrNull() }
            ?: return null
        val search = ResultMapper.parse(channel.name)

        return try {
            // A year parsed from the name wins over the channel's own year; series and episodes
            // search as TV.
            tmdbClient.fetch(
                apiKey = apiKey,
                title = search.title,
                tv = channel.kind != ChannelKind.MOVIE,
                requestedYear = search.year ?: channel.year,
            ) ?: if (search.year == null) {
                // Only a year taken from the name triggers the retry; a search that used
                // channel.year is not repeated.
                null
            } else {
                // Retry without the year parsed from the title.
                tmdbClient.fetch(
                    apiKey = apiKey,
                    title = search.title,
                    tv = channel.kind != ChannelKind.MOVIE,
                    requestedYear = null,
                )
            }
        } catch (error: TmdbAuthException) {
            released = true
            Log.w("ArtworkRepository", "Cl\u00e9 TMDB refus\u00e9e")
            failedLookup
        } catch (error: Exception) {
            Log.w("ArtworkRepository", "Recherche d'affiche impossible : " + LogSanitizer.sanitize(error.message))
            failedLookup
        }
    }
}
