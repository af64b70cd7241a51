package unnamed

/** What a card showed of a film (its route's title, poster, kind and stream key), as the film card reads it. */
open class Metadata(
    @JvmField val name: String,
    @JvmField val imageUrl: String?,
    @JvmField val kind: ContentType,
    @JvmField val streamId: String,
)

/** What a card showed of a series, with its plot, as the series card reads it. */
class SeriesMetadata(name: String, @JvmField val plot: String?, imageUrl: String?, kind: ContentType, streamId: String) :
    Metadata(name, imageUrl, kind, streamId)

/** The source picker's item click (kind 9): closes the picker ([third], its open state), then selects [second] through [first]. */
class ClickHandler(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte) : ZeroArgFunction {
    /** ComposeLambda case 0's chip click (kind 4), whose body is not in the first commit. */
    constructor(episode: Episode, options: NavOptions, kind: Byte) : this(episode, options, null, kind)

    override fun invoke(): Any? {
        if (kind.toInt() == 4) throw UnsupportedOperationException("ClickHandler kind 4's body is not in the first commit")
        (third as MutableStateRef).value = false
        (first as OneArgFunction).invoke(second)
        return Unit
    }
}

/** The source picker's retry row click (kind 0): closes the picker ([state]), then retries. */
class RetryHandler(private val onRetry: ZeroArgFunction, private val state: MutableStateRef, private val kind: Byte) : ZeroArgFunction {
    override fun invoke(): Any? {
        state.value = false
        onRetry.invoke()
        return Unit
    }
}

/** The source picker item's label (kind 0): the source's name. */
class SourceRow(private val source: SourceEntity, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Texts.text(source.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, true, 1, 1, null, composer as ComposerImpl, 0, 0, 0)
        return Unit
    }
}

/** The source picker item's icon (kind 19): a check on the selected source. */
class SourceContent(private val source: SourceEntity, private val selected: SourceEntity?, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (selected?.id == source.id) IconView.icon(ImageVector("Filled.Check"), null, null, 0L, composer as ComposerImpl, 0, 0)
        return Unit
    }
}
