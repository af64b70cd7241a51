@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Browsing one source (the route's [options]; the route may also name the type and category to start on): the categories of the selected type, the channels
 * of the selected category and, for live channels, the guide of what is airing; the rows' favourite
 * stars over the playback repository's favourites. The source repository is taken as the
 * view-model component passes it; nothing here uses it.
 */
class BrowseViewModel(
    handle: SavedState,
    repository: SourceRepository,
    programRepository: ProgramRepository,
    private val playbackRepository: PlaybackRepository,
    channelRepository: ChannelRepository,
) : BaseViewModel() {
    private val scope = AndroidViewUtils.viewModelScope(this)
    val options = LiveOptions(handle.values["id"] as Long)

    private val type = MutableStateFlow((handle.values["kind"] as String?)?.let(ContentType::valueOf) ?: ContentType.LIVE)
    val selectedType: StateFlow<ContentType> = type
    private val category = MutableStateFlow(handle.values["category"] as Long?)
    val selectedCategory: StateFlow<Long?> = category

    val categories: StateFlow<List<CategoryEntity>> = type.flatMapLatest { kind ->
        programRepository.categoryDao.database.observe("categories") { categoriesOf(it, options.id, kind) }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** The channels of the selected category in list order; none while no category is selected. */
    val channels: StateFlow<Any?> = category.transformLatest {
        LiveScheduleJob(1.toByte(), emptyList<Any?>(), CategoryChannels(channelRepository.channelDao.database))(CollectorScope(this), it)
    }.stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    /** For LIVE the source's channels with their current and next programme (List<LiveGuideEntry>), else empty. */
    val liveGuide: StateFlow<Any?> = type.transformLatest {
        LiveScheduleJob(0.toByte(), channelRepository, options)(CollectorScope(this), it)
    }.stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    /** The favourites, for the rows' stars. */
    val favorites: StateFlow<List<FavoriteEntity>> = playbackRepository.favorites.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** Adds [channel] to the favourites when it is not one, else removes it. */
    fun toggleFavorite(channel: StreamRecord) {
        scope.launch {
            playbackRepository.toggleFavorite(FavoriteEntity(channel.sourceId, channel.kind, channel.streamKey, channel.name, channel.logoUrl, System.currentTimeMillis()))
        }
    }

    fun selectType(kind: ContentType) {
        category.value = null
        type.value = kind
    }

    fun selectCategory(id: Long?) {
        category.value = id
    }
}

/** The channels (StreamRecord) of a category, followed as the channels table changes. */
class CategoryChannels(private val database: Database) : Converter {
    override fun invoke(value: Any?): Any? = database.observe("channels") { db ->
        db.list("SELECT sourceId, kind, streamKey FROM channels WHERE categoryId = ? ORDER BY position", listOf(value as Long)) {
            StreamQueryTask(it.long("sourceId")!!, null, ChannelDao.stringToKind(it.text("kind")!!), it.text("streamKey")!!, 0.toByte())
        }.map { it.invoke(db) as StreamRecord }
    }
}

private fun categoriesOf(db: Database, sourceId: Long, kind: ContentType): List<CategoryEntity> =
    db.list("SELECT * FROM categories WHERE sourceId = ? AND kind = ? ORDER BY sortIndex", listOf(sourceId, ChannelDao.kindToString(kind))) {
        CategoryEntity(it.long("id")!!, sourceId, kind, it.text("name")!!, it.text("categoryId"), it.long("sortIndex")!!.toInt())
    }
