package unnamed

import java.text.DateFormat
import java.util.Date

// The lambdas of the favourites, history and search screens (FavoritesHistorySearchKt), whose
// bodies are not in the first commit. Rows open their item through the screen's callbacks, which
// get the row as the screen holds it (FavoriteEntity, HistoryEntity, StreamRecord).

/** A row that opens its item on a click labelled with its name, with an optional remove icon. */
private fun ComposerImpl.itemRow(name: String, detail: String?, onOpen: () -> Any?, onRemove: (() -> Any?)?) =
    container("Row", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onOpen() }, name)) {
        emit("Text", null) { text = name }
        if (detail != null) emit("Text", null) { text = detail }
        if (onRemove != null) {
            emit("Icon", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onRemove() }, "Retirer $name")) {
                label = "Retirer"
                value = "Filled.Close"
            }
        }
    }

/** A film opens its details, a series its episodes; channels and episodes play. */
private fun open(kind: ContentType, item: Any, onOpenMovie: Converter, onOpenSeries: Converter, onPlay: Converter): Any? =
    when (kind) {
        ContentType.MOVIE -> onOpenMovie.invoke(item)
        ContentType.SERIES -> onOpenSeries.invoke(item)
        else -> onPlay.invoke(item)
    }

/** The favourites list's items (kind 13): one row per favourite, opened by [onOpen], removed by [onRemove]. */
class ListCallbacksLambda(
    private val list: List<*>, private val onOpen: Converter, private val onRemove: Converter, private val kind: Byte,
) : Converter {
    override fun invoke(value: Any?): Any? {
        val scope = value as LazyItems
        for (entry in list) {
            val favorite = entry as FavoriteEntity
            scope.item("${favorite.sourceId}/${favorite.kind}/${favorite.streamKey}", TwoArgFunction { composer, _ ->
                (composer as ComposerImpl).itemRow(favorite.name, null, { onOpen.invoke(favorite) }, { onRemove.invoke(favorite) })
                Unit
            })
        }
        return Unit
    }
}

/** FavoritesContent's restart (kind 11). */
class ListCallbacksRestartLambda(
    private val list: List<*>?, private val onOpen: Converter, private val onRemove: Converter, private val flags: Int,
    private val kind: Byte,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        FavoritesHistorySearchKt.FavoritesContent(list, onOpen, onRemove, composer as ComposeScopeImpl, ChangedFlags.update(flags or 1))
        return Unit
    }
}

/** Opens a favourite by its kind (kind 1). */
class OpenItemLambda(
    private val onOpenMovie: Converter, private val onOpenSeries: Converter, private val onPlay: Converter, private val kind: Byte,
) : Converter {
    override fun invoke(value: Any?): Any? = open((value as FavoriteEntity).kind, value, onOpenMovie, onOpenSeries, onPlay)
}

/** Plays a history entry (kind 1). */
class ItemClickLambda(private val onPlay: Converter?, private val kind: Byte) : Converter, ZeroArgFunction {
    private var holder: JobHolder? = null
    private var item: ContentItem? = null

    /** The home hero's "Regarder" (kind 3: plays) and details (kind 4: opens) buttons, ComposeLambda case 12. */
    constructor(holder: JobHolder, item: ContentItem, kind: Byte) : this(null, kind) {
        this.holder = holder
        this.item = item
    }

    override fun invoke(value: Any?): Any? = onPlay!!.invoke(value)

    override fun invoke(): Any? = (holder as HomeNavigator).let { if (kind.toInt() == 3) it.play(item!!) else it.open(item!!, item!!.type) }
}

/** The history list's items: the name, what it was (subtitle) and when it was watched. */
class HistoryGridContent(
    private val list: List<*>, private val onPlay: Converter, private val dateFormat: DateFormat, private val onRemove: Converter,
) : Converter {
    override fun invoke(value: Any?): Any? {
        val scope = value as LazyItems
        for (item in list) {
            val entry = item as HistoryEntity
            scope.item("${entry.sourceId}/${entry.kind}/${entry.streamKey}", TwoArgFunction { composer, _ ->
                val watched = dateFormat.format(Date(entry.timestamp))
                val detail = if (entry.subtitle != null) entry.subtitle + " · " + watched else watched
                (composer as ComposerImpl).itemRow(entry.name, detail, { onPlay.invoke(entry) }, { onRemove.invoke(entry) })
                Unit
            })
        }
        return Unit
    }
}

/** The history header's action: ComposeLambda's case [kind] (13, "Tout effacer") under the name the history screen gives it. */
class HeaderActionsLambda(list: List<*>?, state: MutableStateRef, kind: Byte) : TwoArgFunction {
    private val body = ComposeLambda(list, state, kind)

    override fun invoke(composer: Any?, changed: Any?): Any? = body.invoke(null, composer, changed)
}

/** The dialog's dismissal hides it (kind 10). */
class StateDismissLambda(private val state: MutableStateRef, private val kind: Byte) : Action0 {
    override fun invoke(): Any? {
        state.value = false
        return Unit
    }
}

/** The dialog's "Annuler" button (kind 3). */
class StateButtonLambda(private val state: MutableStateRef, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        StringProvider.textButton("Annuler", Action0 { state.value = false; Unit }, EmptyModifier.instance, null, 0L, composer as ComposerImpl, 0, 0)
        return Unit
    }
}

/**
 * Kind 27: the dialog's "Effacer" button, which hides it and clears; kind 28: HistoryScreen's
 * restart; kind 29: the search field's trailing icon, which empties a non-empty query.
 */
class DualCaptureLambda private constructor(private val kind: Int, private val first: Any?, private val second: Any?, private val flags: Int) :
    TwoArgFunction {
    constructor(kind: Byte, flags: Int, onPlay: Converter, viewModel: LibraryViewModel) : this(kind.toInt(), onPlay, viewModel, flags)
    constructor(viewModel: SearchViewModel, query: StateHolder, kind: Byte) : this(kind.toInt(), viewModel, query, 0)
    constructor(onClear: Action0, state: MutableStateRef, kind: Byte) : this(kind.toInt(), onClear, state, 0)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            27 -> StringProvider.textButton("Effacer", Action0 {
                (second as MutableStateRef).value = false
                (first as Action0).invoke()
            }, EmptyModifier.instance, null, 0L, composer as ComposerImpl, 0, 0)
            28 -> FavoritesHistorySearchKt.HistoryScreen(first as Converter, second as LibraryViewModel, composer as ComposeScopeImpl, ChangedFlags.update(flags or 1))
            else -> if ((second as StateHolder).value.toString().isNotEmpty()) {
                (composer as ComposerImpl).emit("Icon", ClickModifier(EmptyModifier.instance, ZeroArgFunction { (first as SearchViewModel).setQuery(""); Unit }, "Effacer la recherche")) {
                    label = "Effacer la recherche"
                    value = "Filled.Close"
                }
            }
        }
        return Unit
    }
}

/** The restarts of FavoritesScreen (kind 7), SearchScreen (kind 8) and HistoryContent. */
class ScreenRestartLambda private constructor(private val kind: Int, private val args: Array<Any?>, private val flags: Int) : TwoArgFunction {
    constructor(onPlay: Converter, onOpenMovie: Converter, onOpenSeries: Converter, viewModel: LibraryViewModel, flags: Int, kind: Byte) :
        this(kind.toInt(), arrayOf(onPlay, onOpenMovie, onOpenSeries, viewModel), flags)
    constructor(onPlay: Converter, onOpenMovie: Converter, onOpenSeries: Converter, viewModel: SearchViewModel, flags: Int, kind: Byte) :
        this(kind.toInt(), arrayOf(onPlay, onOpenMovie, onOpenSeries, viewModel), flags)
    constructor(list: List<*>?, onPlay: Converter, onRemove: Converter, onClear: Action0, flags: Int) :
        this(0, arrayOf(list, onPlay, onRemove, onClear), flags)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposeScopeImpl
        val f = ChangedFlags.update(flags or 1)
        when (kind) {
            7 -> FavoritesHistorySearchKt.FavoritesScreen(args[0] as Converter, args[1] as Converter, args[2] as Converter, args[3] as LibraryViewModel, c, f)
            8 -> FavoritesHistorySearchKt.SearchScreen(args[0] as Converter, args[1] as Converter, args[2] as Converter, args[3] as SearchViewModel, c, f)
            else -> FavoritesHistorySearchKt.HistoryContent(args[0] as List<*>?, args[1] as Converter, args[2] as Converter, args[3] as Action0, c, f)
        }
        return Unit
    }
}

/** A chip picks its types: "Tout" all of them, the others their category's (kind 9). */
class FilterSelectLambda(private val viewModel: SearchViewModel, private val kind: Byte) : Converter {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val index = value as Int
        viewModel.setFilters(
            if (index == 0) ContentType.entries.toSet()
            else (FavoritesHistorySearchKt.categories[index - 1] as ValueTriple).third as Set<ContentType>
        )
        return Unit
    }
}

/** The search results (kind 1): one row per found item, under a progress line while a search runs. */
class SearchGridContentLambda(
    private val results: PagedItems, private val onOpenMovie: Converter, private val onOpenSeries: Converter,
    private val onPlay: Converter, private val viewModel: SearchViewModel, private val searching: MutableStateRef, private val kind: Byte,
) : Converter {
    override fun invoke(value: Any?): Any? {
        val scope = value as LazyItems
        if (searching.value == true) {
            scope.item("searching", TwoArgFunction { composer, _ -> StringProvider.loadingIndicator(null, composer as ComposerImpl, 0, 1) })
        }
        for (i in 0 until results.itemCount()) {
            val record = results[i] as StreamRecord
            scope.item(record.id, TwoArgFunction { composer, _ ->
                (composer as ComposerImpl).itemRow(record.name, null, { open(record.kind, record, onOpenMovie, onOpenSeries, onPlay) }, null)
                Unit
            })
        }
        return Unit
    }
}
