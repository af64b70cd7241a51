package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** The series details route's arguments: the series [id] (its stream key) of source [sourceId], and what the card showed. */
@Serializable
data class SeriesArgs(
    @JvmField val sourceId: Long,
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val overview: String? = null,
    @JvmField val imageUrl: String? = null,
)

/**
 * The series details (ModuleFactory type 7): the series' Xtream details with its episodes, loaded
 * from the route's source; an episode is played as the player takes it; the series' favourite star
 * over the playback repository's favourites. The program and artwork repositories are taken as the
 * view-model component passes them; nothing here uses them.
 */
class DetailViewModel(
    handle: SavedState,
    private val sourceRepository: SourceRepository,
    programRepository: ProgramRepository,
    private val contentRepository: PlaybackRepository,
    artworkRepository: ArtworkRepository,
) : BaseViewModel() {
    @JvmField val args = KeyEventUtils.decodeArgs(handle, SeriesArgs::class) as SeriesArgs
    private val loadState = MutableStateFlow<LoadState>(LoadState.INITIAL)

    /** INITIAL while loading, then [ResultSuccess] with the details or [ResultError] with the error's text. */
    val state: StateFlow<LoadState> = loadState

    /** Whether this series is a favourite. */
    val favorite: StateFlow<Boolean> = contentRepository.favorites.map { rows -> rows.any { it.isOf(args.sourceId, ContentType.SERIES, args.id) } }
        .stateIn(AndroidViewUtils.viewModelScope(this), SharingStarted.Eagerly, false)

    init {
        retry()
    }

    /** Loads the series' details again. */
    fun retry() {
        loadState.value = LoadState.INITIAL
        AndroidViewUtils.viewModelScope(this).launch {
            loadState.value = try {
                ResultSuccess(sourceRepository.getSeriesInfo(args.sourceId, args.id))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultError(e.message)
            }
        }
    }

    /** Adds the series to the favourites when it is not one, else removes it. */
    fun toggleFavorite() {
        AndroidViewUtils.viewModelScope(this).launch {
            contentRepository.toggleFavorite(FavoriteEntity(args.sourceId, ContentType.SERIES, args.id, args.title, args.imageUrl, System.currentTimeMillis()))
        }
    }

    /** [episode] as the player takes it: an episode of this source under its own stream key, the series' name under it. */
    fun playable(episode: Episode): PlayableItem =
        episodeItem(args.sourceId, episode.id, episode.title, episode.thumbnailUrl, episode.extension, episode.plot, args.title)
}

/** An episode as the player takes it: of source [sourceId] under stream [key], with its container [extension], [series]' name under it. */
fun episodeItem(sourceId: Long, key: String, name: String, image: String?, extension: String?, plot: String?, series: String?) = PlayableItem(
    StreamRecord(
        0, sourceId, ContentType.SERIES_EPISODE, null, key, name, image, null,
        extension, null, null, 0, null, plot, null, null, null, null, false,
    ),
    series,
)

/** The series details screen: ComposeRenderer's series card (variant 2), then the load error or the episodes (ComposeLambda cases 8 and 9). */
object SeriesDetailsScreen {
    /** The card shows the loaded details over the route's title, plot and poster, then its star; a click on an episode plays it. */
    @JvmStatic
    fun content(viewModel: DetailViewModel, onPlay: (PlayableItem) -> Unit, composer: ComposerImpl, changed: Int) {
        val state = LayoutUtils.collectState(viewModel.state, composer).value as LoadState
        val favorite = LayoutUtils.collectState(viewModel.favorite, composer).value as Boolean
        val args = viewModel.args
        // The series itself has no stream: its card's click does nothing, its episodes play.
        ComposeRenderer(
            (state as? ResultSuccess)?.data, SeriesMetadata(args.title, args.overview, args.imageUrl, ContentType.SERIES, args.id),
            null, null, ZeroArgFunction { Unit }, 2,
        ).compose(ContentScope(), composer, 0)
        FavoriteStar.content(args.title, favorite, { viewModel.toggleFavorite() }, composer)
        composer.startReplaceGroup(state.javaClass.hashCode())
        when (state) {
            is ResultError -> ComposeLambda(state, ZeroArgFunction { viewModel.retry() }, 8).invoke(null, composer, 0)
            is ResultSuccess -> ComposeLambda(state, EpisodeItemClick(OneArgFunction { onPlay(viewModel.playable(it as Episode)) }), 9)
                .invoke(null, composer, 0)
        }
        composer.endGroup(false)
    }
}
