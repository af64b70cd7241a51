@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A home row of one category: its id and name (the row's key and title) and its items. */
class RowMeta(@JvmField val id: Long, @JvmField val name: String)

class ContentRow(@JvmField val meta: RowMeta, @JvmField val items: List<*>)

/**
 * What the home shows of the selected source: the history (to resume, the last channels), its newest
 * films and series, its live channels and one row per category. With the French-only filter on, the
 * lists hold only French items; [countsByLanguage] counts the source's French items of [itemCount].
 */
class HomeData(
    @JvmField val filterEnabled: Boolean,
    @JvmField val itemCount: Int,
    @JvmField val countsByLanguage: Map<String, Int>,
    @JvmField val continueWatching: List<HistoryEntity>,
    @JvmField val recentChannels: List<HistoryEntity>,
    @JvmField val recentMovies: List<ContentItem>,
    @JvmField val recentSeries: List<ContentItem>,
    @JvmField val liveChannels: List<StreamRecord>,
    @JvmField val episodes: List<ContentItem>,
    @JvmField val movieCategories: List<ContentRow>,
    @JvmField val seriesCategories: List<ContentRow>,
    @JvmField val liveCategories: List<ContentRow>,
)

/** A favourite as the home's favourite cards read it. */
class DetailEntity(@JvmField val favorite: FavoriteEntity)

/**
 * The home screen's model, in MediaViewModel's slot (ModuleFactory case 2, key ml1) and with its
 * arguments (its given loaders have no bodies to build [HomeData] with; the program and channel
 * repositories go unused): the sources, the selected one (the stored home source, else the first),
 * its home data and the favourites.
 */
class HomeViewModel(
    sourceRepository: SourceRepository,
    programRepository: ProgramRepository,
    private val playback: PlaybackRepository,
    channelRepository: ChannelRepository,
    private val settings: SettingsRepository,
) : BaseViewModel() {
    private val scope = AndroidViewUtils.viewModelScope(this)
    private val database: Database = sourceRepository.database

    val sources: StateFlow<List<SourceEntity>> = sourceRepository.sourcesFlow.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val source: StateFlow<SourceEntity?> = combine(sources, settings.settingsState) { list, prefs ->
        list.firstOrNull { it.id == prefs.homePlaylistId } ?: list.firstOrNull()
    }
        .stateIn(scope, SharingStarted.Eagerly, null)

    val data: StateFlow<HomeData?> = combine(source, settings.settingsState, playback.history) { source, prefs, history ->
        Triple(source, prefs.showFrenchOnly, history)
    }.flatMapLatest { (source, frenchOnly, history) ->
        if (source == null) flowOf(null) else database.observe("channels", "categories") { homeData(it, source.id, frenchOnly, history) }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /** The favourite channels and the favourite films and series (the home's two favourite rows). */
    val favorites: StateFlow<Pair<ArrayList<DetailEntity>, ArrayList<DetailEntity>>> = playback.favorites.let { flow ->
        combine(flow, source) { list, source ->
            val mine = list.filter { it.sourceId == source?.id }.map(::DetailEntity)
            Pair(ArrayList(mine.filter { it.favorite.kind == ContentType.LIVE }), ArrayList(mine.filter { it.favorite.kind != ContentType.LIVE }))
        }
    }.stateIn(scope, SharingStarted.Eagerly, Pair(ArrayList(), ArrayList()))

    fun selectSource(source: SourceEntity) {
        scope.launch { settings.update { it.copy(homePlaylistId = source.id) } }
    }

    fun setFrenchOnly(on: Boolean) {
        scope.launch { settings.update { it.copy(showFrenchOnly = on) } }
    }
}

private const val ROW_SIZE = 20

private fun homeData(db: Database, sourceId: Long, frenchOnly: Boolean, history: List<HistoryEntity>): HomeData {
    val all = db.list("SELECT * FROM channels WHERE sourceId = ? ORDER BY position", listOf(sourceId)) { it.streamRecord() }
    val shown = if (frenchOnly) all.filter { it.isFrench } else all
    val mine = history.filter { it.sourceId == sourceId }
    fun kind(kind: ContentType) = shown.filter { it.kind == kind }
    fun newest(kind: ContentType) = kind(kind).sortedByDescending { it.added ?: 0L }.take(ROW_SIZE).map { it.item() }
    fun rows(kind: ContentType, item: (StreamRecord) -> Any): List<ContentRow> {
        val byCategory = kind(kind).groupBy { it.categoryId }
        return db.list("SELECT id, name FROM categories WHERE sourceId = ? AND kind = ? ORDER BY sortIndex", listOf(sourceId, ChannelDao.kindToString(kind))) {
            RowMeta(it.long("id")!!, it.text("name")!!)
        }.map { meta -> ContentRow(meta, byCategory[meta.id].orEmpty().take(ROW_SIZE).map(item)) }.filter { it.items.isNotEmpty() }
    }
    return HomeData(
        filterEnabled = frenchOnly,
        itemCount = all.size,
        countsByLanguage = mapOf("fr" to all.count { it.isFrench }),
        continueWatching = mine.filter { it.kind != ContentType.LIVE && it.position > 0 && it.duration > 0 }.take(ROW_SIZE),
        recentChannels = mine.filter { it.kind == ContentType.LIVE }.take(ROW_SIZE),
        recentMovies = newest(ContentType.MOVIE),
        recentSeries = newest(ContentType.SERIES),
        liveChannels = kind(ContentType.LIVE).take(ROW_SIZE),
        episodes = kind(ContentType.SERIES).take(ROW_SIZE).map { it.item() },
        movieCategories = rows(ContentType.MOVIE) { it.item() },
        seriesCategories = rows(ContentType.SERIES) { it.item() },
        liveCategories = rows(ContentType.LIVE) { it },
    )
}

private fun StreamRecord.item() =
    ContentItem(streamKey, kind, name, year, genre, rating, logoUrl, categoryId?.toString(), this)
