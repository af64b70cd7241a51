package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable

/** The movie details route's arguments: the film [id] (its stream key) of source [sourceId], and what the card showed. */
@Serializable
data class MediaArgs(
    @JvmField val sourceId: Long,
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val overview: String? = null,
    @JvmField val imageUrl: String? = null,
)

/** The details screen's state: the loaded details, the chosen episode, loading, and the error text. */
data class PlayerState(
    @JvmField val details: MediaDetails?,
    @JvmField val episode: Episode?,
    @JvmField val isLoading: Boolean,
    @JvmField val error: String?,
)

/** A film's Xtream details ([info]) under its stream key [id]. */
class MediaDetails(@JvmField val id: String, @JvmField val info: VodInfo, @JvmField val displayName: String) {
    /** The entry of this film, named after [episode] when one is given. */
    fun toEntry(episode: Episode?): WatchEntry = WatchEntry(
        id, ContentType.MOVIE, displayName, info.plot, info.poster, info.backdropPaths.firstOrNull(),
        episode?.name, null, null, 0,
    )
}

/** An item as the details screen hands it on (to play, to favourites, to history). */
data class WatchEntry(
    @JvmField val id: String,
    @JvmField val type: ContentType,
    @JvmField val title: String,
    @JvmField val overview: String?,
    @JvmField val imageUrl: String?,
    @JvmField val bannerUrl: String?,
    @JvmField val name: String?,
    @JvmField val sourceName: String?,
    @JvmField val sourceUrl: String?,
    @JvmField val position: Long,
    @JvmField val progress: Float,
    @JvmField val duration: Long,
    @JvmField val note: String?,
) {
    /** The compiler's defaults form: position, progress, duration and note left at 0 and null. */
    constructor(
        id: String, type: ContentType, title: String, overview: String?, imageUrl: String?, bannerUrl: String?,
        name: String?, sourceName: String?, sourceUrl: String?, defaults: Int,
    ) : this(id, type, title, overview, imageUrl, bannerUrl, name, sourceName, sourceUrl, 0L, 0f, 0L, null)
}

/** PlayerStartCoroutine kind 4: the film's Xtream details (none for another source), or the error that kept them from loading. */
@Suppress("UNCHECKED_CAST")
internal suspend fun MovieDetailsViewModel.loadDetails() {
    val state = state as MutableStateFlow<PlayerState>
    state.value = try {
        val source = sourceRepository.sourceDao.getById(args.sourceId) ?: throw SourceException("Source supprimée", null)
        // Only an Xtream source has VOD details; another source's film shows its stored row as the route carries it.
        val info = if (source.type == PlaylistSourceType.XTREAM) sourceRepository.getVodInfo(args.sourceId, args.id) else null
        PlayerState(info?.let { MediaDetails(args.id, it, it.name ?: args.title) }, null, false, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        PlayerState(null, null, false, e.message ?: "Le film n'a pas pu être chargé")
    }
}

/** The key MovieDetailsViewModel builds (stream key|kind|name) for a stored row. */
private fun keyOf(streamKey: String, kind: ContentType, name: String) = "$streamKey|$kind|$name"

/** MappedFlow kinds 5 and 6 over a MovieDetailsViewModel: its history row, and whether it is a favourite. */
@Suppress("UNCHECKED_CAST")
internal fun MovieDetailsViewModel.mapped(flow: Flow<*>, kind: Byte): Flow<Any?> = when (kind.toInt()) {
    5 -> (flow as Flow<List<HistoryEntity>>).map { rows -> rows.firstOrNull { keyOf(it.streamKey, it.kind, it.name) == key } }
    else -> (flow as Flow<List<FavoriteEntity>>).map { rows -> rows.any { keyOf(it.streamKey, it.kind, it.name) == key } }
}

/** SuspendBlock kind 9 (CallableTask kind 16): the film's favourite toggle, added when [MovieDetailsViewModel.key] names no stored favourite, else removed. */
internal suspend fun MovieDetailsViewModel.toggleFavorite() {
    val favorite = FavoriteEntity(args.sourceId, ContentType.MOVIE, args.id, args.title, args.imageUrl, System.currentTimeMillis())
    if (mapped(playbackRepository.favorites, 6).first() == true) playbackRepository.removeFavorite(favorite) else playbackRepository.addFavorite(favorite)
}
