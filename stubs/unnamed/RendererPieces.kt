// Stands in for the Compose pieces ComposeRenderer (browse row, details cards, source picker) calls
// by other names: ComposableLambda with or without a leading argument (Composable, RememberedComposable),
// LazyItemScope (ItemScope), Density, Dp, Constraints (maxWidth only), BoxWithConstraints' scope
// (BoxConstraintsScope), the window insets (InsetSource), the Row measure policy (RowMeasure) and the
// node setters with Alignment.Top (LayoutKeys), DropdownMenuItem (Card.item), Vertical/HorizontalDivider
// (ProgressIndicators), Modifier.weight (Spacer), Composer.Empty's type and holder (EmptyMarker, Empty),
// the locals map's type (CompositionLocals), materializeModifier (CollectionUtils).
// No pixels: a row is a Row node running its
// panes in order; an item is a clickable node labelled with the texts of its label content.
package unnamed

/** A composable lambda run as (composer, changed) or as (receiver, composer, changed). */
interface Composable : TwoArgFunction, ComposeEffect

/** rememberComposableLambda's result: [block] runs in its own group under [key], the receiver unused. */
class RememberedComposable(key: Int, block: TwoArgFunction) : ComposableBlock(key, block), Composable {
    override fun compose(receiver: Any?, composer: Any?, changed: Any?) = invoke(composer, changed)

    companion object {
        @JvmStatic
        fun remember(key: Int, block: TwoArgFunction, composer: ComposerImpl): RememberedComposable {
            var held = composer.rememberedValue()
            if (held !is RememberedComposable) {
                held = RememberedComposable(key, block)
                composer.updateRememberedValue(held)
            }
            held.block = block
            return held
        }
    }
}

class ItemScope

class Density(@JvmField val density: Float) {
    fun toDp(px: Float) = px / density

    fun toDp(px: Int) = px / density
}

class Dp(@JvmField val value: Float) : Comparable<Dp> {
    override fun compareTo(other: Dp) = value.compareTo(other.value)

    override fun toString() = "$value.dp"

    companion object {
        @JvmStatic
        fun compare(a: Float, b: Float) = a.compareTo(b)
    }
}

/** Constraints here carry only the maximum width in pixels; [UNBOUNDED] for none. */
object Constraints {
    const val UNBOUNDED = Long.MAX_VALUE

    @JvmStatic
    fun hasBoundedWidth(constraints: Long) = constraints != UNBOUNDED

    @JvmStatic
    fun maxWidth(constraints: Long) = constraints.toInt()
}

class BoxConstraintsScope(constraints: Long, density: Density) : MeasureScope(constraints, density) {
    override fun getLayoutDirection() = LayoutDirection.Ltr
}

fun interface InsetSource {
    fun horizontal(): Float
}

object RowMeasure {
    private val row = object : MeasurePolicy, RowMeasurePolicy {
        override fun measure(scope: MeasureScope, measurables: MutableList<Any?>, constraints: Long): MeasureResult =
            throw UnsupportedOperationException("headless: nothing is measured")
    }

    @JvmStatic
    fun policy(arrangement: Arrangement, alignment: Alignment, composer: ComposerImpl, changed: Int): MeasurePolicy = row
}

object LayoutKeys {
    @JvmField val TOP = VerticalAlignment()

    @JvmField val SET_MEASURE_POLICY: ComposeKey = UiDefaults.setMeasurePolicy
    @JvmField val SET_LOCALS: ComposeKey = UiDefaults.setLocals
    @JvmField val SET_HASH: ComposeKey = UiDefaults.setKeyHash
    @JvmField val SET_MODIFIER: ComposeKey = UiDefaults.setModifier
}

object Card {
    /** A clickable item labelled with its [text] content's texts, then its [icon] content. */
    @JvmStatic
    fun item(
        text: Composable, onClick: ZeroArgFunction, modifier: Modifier, icon: Composable?, flag: Boolean, colors: Any?,
        padding: Any?, composer: ComposerImpl, changed: Int,
    ) = composer.holder("Item", ClickModifier(modifier, onClick, null), {}) {
        text.invoke(composer, 0)
        composer.currentNode().label = composer.textsSoFar().joinToString(" ")
        icon?.invoke(composer, 0)
    }
}

object ProgressIndicators {
    @JvmStatic
    fun circular(
        modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gap: Float,
        composer: ComposerImpl, changed: Int, defaults: Int,
    ) = ProgressIndicator.circular(modifier, color, strokeWidth, trackColor, strokeCap, gap, composer, changed, defaults)

    @JvmStatic
    fun linear(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gap: Float, composer: ComposerImpl, changed: Int) =
        ProgressKt.indeterminateProgress(modifier, color, trackColor, strokeCap, gap, composer, changed)

    @JvmStatic
    fun vertical(modifier: Modifier?, thickness: Float, color: Long, composer: ComposerImpl, changed: Int) =
        composer.emit("Divider", modifier) {}

    @JvmStatic
    fun horizontal(modifier: Modifier?, thickness: Float, color: Long, composer: ComposerImpl, changed: Int) =
        composer.emit("Divider", modifier) {}
}

class Spacer(weight: Float, fill: Boolean) : WeightModifier(weight, fill)

interface EmptyMarker

object Empty {
    @JvmField val VALUE = ComposerImpl.EMPTY as EmptyMarker
}

object CollectionUtils {
    @JvmStatic
    fun materialize(composer: ComposerImpl, modifier: Modifier) = modifier
}
