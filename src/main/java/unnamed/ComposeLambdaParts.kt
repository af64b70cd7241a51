package unnamed

// The app's types and lambdas that ComposeLambda's cases 0-14 capture or build, written from what
// its lines read of them: the series load states (cases 8, 9), the lists' click holders, the history
// header's clear action (case 13). The types of the cases whose screens are not in the first commit
// (the channel options sheet, the chip row, the home cards) carry only the members ComposeLambda
// reads; the lambdas whose bodies it does not hold throw when run.

/** A series load failed: [message] is shown under the error (case 8). */
class ResultError(@JvmField val message: String?) : LoadState()

/** A series load succeeded: [data]'s episodes are listed (case 9). */
class ResultSuccess(@JvmField val data: SeriesInfo) : LoadState()

/** The handler the episode list hands each row's episode to (case 9). */
class EpisodeItemClick(@JvmField val onItemClick: OneArgFunction)

/** The handler a list hands each row's item to (case 7). */
class ListItemClick(@JvmField val onItemClick: OneArgFunction)

/** A list's items (case 7). */
class Tag(@JvmField val items: List<*>?)

class Holder

/** The channel options sheet (case 1) and its chip row (case 0). */
class NavOptions

class ItemState

class Series

/** A radio group's options and the chosen one (case 2), and where a choice goes. */
class RadioGroupOptions(@JvmField val options: List<*>, @JvmField val selected: Any?)

class CallbackHolder(@JvmField val callback: OneArgFunction)

/** A pager's items (case 10). */
class PagerItems(@JvmField val items: List<*>)

/** A home card's item (cases 11 and 12); [record] is its channel row, whose missing poster the card looks up. */
class ContentItem(
    @JvmField val id: String, @JvmField val type: ContentType, @JvmField val title: String, @JvmField val subtitle: String?,
    @JvmField val firstDetail: String?, @JvmField val secondDetail: String?, @JvmField val image: String?,
    @JvmField val category: String?, @JvmField val record: StreamRecord? = null,
)

/** The parameters a built content list is rendered with (case 4). */
class ContentParams

/** Case 4's builder: the block adds composable entries, and [render] composes them in order. */
class ContentBuilder {
    @JvmField val entries = ArrayList<TwoArgFunction>()

    fun render(params: ContentParams, composer: ComposerImpl, changed: Int) = composer.container("List", null) {
        entries.forEachIndexed { index, entry ->
            composer.startReplaceGroup(index)
            entry.invoke(composer, 0)
            composer.endGroup(false)
        }
    }
}

/** The history header's "Tout effacer" (case 13, kind 12): asks for the confirmation dialog. */
class ClearLambda(private val state: MutableStateRef, private val kind: Byte) : ZeroArgFunction {
    override fun invoke(): Any? {
        state.value = true
        return Unit
    }
}

/** What no first-commit line tells: the bodies of these lambdas are not in it. */
private fun missing(name: String): Nothing = throw UnsupportedOperationException("$name's body is not in the first commit")

object Items {
    @JvmField val ALL: List<Episode> = emptyList()

    @JvmStatic
    fun isSelected(series: Series, key: String): Boolean = missing("Items.isSelected")
}

object Strings {
    /** A home card's artwork key: its source, category and id. */
    @JvmStatic
    fun build(id: String, source: String, category: String?): String = "$source/$category/$id"
}

class LambdaHelper(private val episode: Episode, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? = missing("LambdaHelper kind $kind")
}

class ChannelLambda(private val options: NavOptions, private val kind: Byte) : ZeroArgFunction {
    override fun invoke(): Any? = missing("ChannelLambda kind $kind")
}

class ProviderLambda(private val holder: Holder, private val tag: Tag, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? = missing("ProviderLambda kind $kind")
}

/** A home card's click (kind 8): the home's navigator opens the film or series. */
class ClickLambda(private val holder: JobHolder, private val item: ContentItem, private val source: String, private val kind: Byte) :
    ZeroArgFunction {
    override fun invoke(): Any? = (holder as HomeNavigator).open(item, item.type)
}
