package unnamed

// The home screen: its navigator (HomeMenuBuilder's JobHolder), the sections' content lambdas whose
// bodies the first commit lacks (hero, tiles, language switch, no-French notice, live cards), the
// card clicks, the two row frames (HeaderSlot.addTableSection, addItemCard) and the screen itself.

/**
 * The home's actions, handed to the lead's callbacks: [onPlay] gets a channel or history entry (HistoryEntity,
 * StreamRecord, FavoriteEntity or ContentItem), [onOpenMovie]/[onOpenSeries] a film or series, [onBrowse] a
 * source's kind and, for a category row, the category id; [action] is the source row's "Gérer mes listes".
 */
class HomeNavigator(
    private val onPlay: (Any) -> Unit,
    private val onOpenMovie: (Any) -> Unit,
    private val onOpenSeries: (Any) -> Unit,
    private val onBrowse: (SourceEntity?, ContentType, Long?) -> Unit,
    onManageSources: () -> Unit = {},
) : JobHolder() {
    init {
        action = Action0 { onManageSources() }
    }

    fun play(item: Any) = onPlay(item)

    /** A film opens its details, a series its episodes; anything else plays. */
    fun open(item: Any, kind: ContentType) = when (kind) {
        ContentType.MOVIE -> onOpenMovie(item)
        ContentType.SERIES -> onOpenSeries(item)
        else -> onPlay(item)
    }

    fun browse(source: SourceEntity?, kind: ContentType, categoryId: Long?) = onBrowse(source, kind, categoryId)
}

private val JobHolder.navigator get() = this as HomeNavigator

/** A history card's click (continue watching, last channels): plays the entry again. */
class HistoryItemClick(private val model: JobHolder, private val entry: HistoryEntity, private val kind: Byte) : Action0 {
    override fun invoke(): Any = model.navigator.play(entry)
}

/** A favourite card's click: a channel (item, then model) plays, a film or series (model first) opens. */
class DetailItemClick private constructor(private val model: JobHolder, private val item: DetailEntity, private val opens: Boolean) : Action0 {
    constructor(model: JobHolder, item: DetailEntity) : this(model, item, false)
    constructor(item: DetailEntity, model: JobHolder) : this(model, item, true)

    override fun invoke(): Any = if (opens) model.navigator.open(item.favorite, item.favorite.kind) else model.navigator.play(item.favorite)
}

/** A row's "Tout voir": browses the source's [kind] of row (0 episodes, 1-3 a category, 4-6 the newest and the live channels). */
class HomeRowAction(private val holder: JobHolder, @JvmField val source: SourceEntity?, private val kind: Byte) : ZeroArgFunction {
    private val type = when (kind.toInt()) {
        1, 4 -> ContentType.MOVIE
        0, 2, 5 -> ContentType.SERIES
        else -> ContentType.LIVE
    }

    override fun invoke(): Any = holder.navigator.browse(source, type, null)

    /** A category row's: the category of its items. */
    fun seeAll(items: List<*>): Any {
        if (kind !in 1..3) return invoke()
        val category = when (val first = items.firstOrNull()) {
            is StreamRecord -> first.categoryId
            is ContentItem -> first.category?.toLong()
            else -> null
        }
        return holder.navigator.browse(source, type, category)
    }
}

object HeaderSlot {
    /** A titled row: the header ("Tout voir" when there is an action), then [content] for each item; nothing for no items. */
    @JvmStatic
    fun addTableSection(scope: SectionBuilder, key: String, title: String, list: List<*>, action: HomeRowAction?, content: d80) =
        ComposeComponentsKt.addTableSection(scope, key, title, list, action?.let { Action0 { it.seeAll(list) } }, content)
}

/** A titled row of film or series cards (ComposeLambda case 11), browsed in full by [action]. */
fun addItemCard(scope: SectionBuilder, key: String, title: String, items: List<*>, holder: JobHolder, action: HomeRowAction) =
    HeaderSlot.addTableSection(scope, key, title, items, action, d80(-1044286452, true, ComposeLambda(action.source?.id.toString(), holder, 11.toByte())))

/** A row's items, each drawn by the row's card content. */
internal class HomeRowContent(private val card: d80, private val items: List<*>) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        c.container("Row", null) {
            items.forEachIndexed { index, item ->
                c.startReplaceGroup(index)
                card.invoke(item, c, 0)
                c.endGroup(false)
            }
        }
        return Unit
    }
}

/** The hero (the newest film, else series, with its buttons: ComposeLambda case 12) and the live channel cards (kinds 0, 1). */
class HomeSectionContent private constructor(private val data: HomeData, private val holder: JobHolder, private val kind: Int) : ThreeArgFunction {
    constructor(data: HomeData, holder: JobHolder) : this(data, holder, -1)
    constructor(holder: JobHolder, data: HomeData, kind: Byte) : this(data, holder, kind.toInt())

    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        if (kind < 0) {
            val item = (data.recentMovies + data.recentSeries).firstOrNull() ?: return Unit
            c.container("Column", null) {
                c.emit("Text", null) { text = item.title }
                ComposeLambda(item, holder, 12.toByte()).invoke(null, c, 0)
            }
        } else {
            val channel = receiver as StreamRecord
            ContentCardKt.card(channel.name, null, ZeroArgFunction { holder.navigator.play(channel) }, null, null, null, channel.logoUrl, null, channel, c, 0, 0)
        }
        return Unit
    }
}

/** The source's three tiles: its live channels, films and series with their counts, each browsed on a click. */
class TilesContent(private val source: SourceEntity?, private val data: HomeData, private val holder: JobHolder, private val kind: Byte) : ThreeArgFunction {
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        val tiles = listOf(
            Triple("Direct", ContentType.LIVE, source?.channelCount), Triple("Films", ContentType.MOVIE, source?.movieCount),
            Triple("Séries", ContentType.SERIES, source?.seriesCount),
        )
        c.container("Row", null) {
            for ((label, type, count) in tiles) {
                c.emit("Tile", ClickModifier(EmptyModifier.instance, ZeroArgFunction { holder.navigator.browse(source, type, null) }, label)) {
                    text = label
                    value = count?.toString()
                }
            }
        }
        return Unit
    }
}

/** The French-only switch: its value is the filter's state, a click gives the other state to [onToggle]. */
class LanguageContent(private val data: HomeData, private val onToggle: OneArgFunction, private val kind: Byte) : ThreeArgFunction {
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any {
        (composer as ComposerImpl).emit("Switch", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onToggle.invoke(!data.filterEnabled) }, "Contenus en français uniquement")) {
            text = "Contenus en français uniquement"
            value = if (data.filterEnabled) "on" else "off"
        }
        return Unit
    }
}

/** Shown when the filter hides everything: no French content in this source, and a button to show all. */
class NoFrenchNotice(private val onToggle: OneArgFunction, private val kind: Byte) : ThreeArgFunction {
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as ComposerImpl
        c.container("Column", null) {
            c.emit("Text", null) { text = "Aucun contenu en français dans cette liste" }
            StringProvider.actionButton("Tout afficher", ZeroArgFunction { onToggle.invoke(false) }, EmptyModifier.instance, null, 0L, c, 0, 0)
        }
        return Unit
    }
}

object HomeScreen {
    /** The home: HomeMenuBuilder's sections of the selected source, in order; nothing until it has a source. */
    @JvmStatic
    fun content(viewModel: HomeViewModel, navigator: HomeNavigator, composer: ComposerImpl, changed: Int) {
        val data = LayoutUtils.collectState(viewModel.data, composer).value as HomeData?
        val source = LayoutUtils.collectState(viewModel.source, composer).value as SourceEntity?
        @Suppress("UNCHECKED_CAST")
        val sources = LayoutUtils.collectState(viewModel.sources, composer).value as List<SourceEntity>
        @Suppress("UNCHECKED_CAST")
        val favorites = LayoutUtils.collectState(viewModel.favorites, composer).value as Pair<ArrayList<DetailEntity>, ArrayList<DetailEntity>>
        if (data == null) return
        val onSelect = OneArgFunction { viewModel.selectSource(it as SourceEntity) }
        val onLanguage = OneArgFunction { viewModel.setFrenchOnly(it as Boolean) }
        val builder = SectionBuilder()
        HomeMenuBuilder(data, favorites.first, favorites.second, navigator, source, sources, onSelect, onLanguage, 0.toByte()).invoke(builder)
        builder.render(composer)
    }
}
