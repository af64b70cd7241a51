// Stands in for Compose UI's Modifier (also ModifierChain, UiModifier, ModifierRoot.instance, its
// companion Colors.EMPTY, Modifier.then) and the modifiers the screens chain (sizes in Dimens/Dimen and
// SizeModifiers, padding in ModifierChainHelper, scrolling in UtilsHelper, shapes in ShapeDefaults,
// tags in TaggedModifiers, the focus requester ContentScope with DimensKt.withFocusRequester). A
// modifier that carries a click keeps it (with its label) for the node it is set on; sizes, paddings,
// backgrounds, shapes, scrolling, focus, tags and insets are plain values that leave the chain as it is.
package unnamed

interface ModifierChain {
    /** LazyLayout's host transform (ComposeBlockLambda case 0) leaves the chain as it is. */
    fun then(other: ModifierTransform): ModifierChain? = this
}

open class Modifier internal constructor(private val outer: Modifier?) : ModifierChain {
    open val onClick: ZeroArgFunction? get() = outer?.onClick
    open val clickLabel: String? get() = outer?.clickLabel

    /** This chain followed by [other]; a click on [other] is kept. */
    fun then(other: Modifier): Modifier = other.onClick?.let { ClickModifier(this, it, other.clickLabel) } ?: this
}

class Colors private constructor() : Modifier(null) {
    companion object {
        @JvmField val EMPTY = Colors()
        @JvmField val DEFAULT = EMPTY
        @JvmField val INSTANCE = EMPTY
        @JvmField val b = EMPTY
    }
}

/** A modifier under the name ComposeLambda2 gives it: the chain it wraps. */
open class UiModifier internal constructor(outer: Modifier?) : Modifier(outer)

object ModifierRoot {
    @JvmField val instance: Modifier = EmptyModifier.instance
}

object SizeModifiers {
    @JvmField val fillMax = FillModifier()

    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, maxWidth: Float, defaults: Int) = UiModifier(modifier)

    @JvmField val FILL_MAX_SIZE = FillModifier()
    @JvmField val FILL_MAX_WIDTH = FillModifier()

    @JvmStatic
    fun height(modifier: Modifier, dp: Float) = UiModifier(modifier)

    @JvmStatic
    fun width(modifier: Modifier, dp: Float) = UiModifier(modifier)

    @JvmStatic
    fun size(modifier: Modifier, dp: Float) = UiModifier(modifier)
}

object TaggedModifiers {
    /** testTag: the tag changes no node here. */
    @JvmStatic
    fun tagged(modifier: Modifier, kind: Int, tag: String, composer: ComposerImpl, changed: Int, defaults: Int) = UiModifier(modifier)
}

class ClickModifier internal constructor(
    outer: Modifier,
    override val onClick: ZeroArgFunction,
    override val clickLabel: String?,
) : Modifier(outer)

class EmptyModifier private constructor() : Modifier(null) {
    companion object {
        @JvmField val instance = EmptyModifier()
        @JvmField val INSTANCE = instance
    }
}

open class Dimen internal constructor() : UiModifier(null)

class FillModifier internal constructor() : Dimen()

open class WeightModifier(weight: Float, fill: Boolean) : Modifier(null)

open class Shape internal constructor()
open class Brush internal constructor()
class ScrollState internal constructor()

/** Safe-area insets of the window (WindowInsets.safeArea); none headless. */
class Insets private constructor() {
    @JvmField val safeArea = Any()

    companion object {
        private val none = Insets()

        @JvmStatic
        fun current(composer: ComposerImpl) = none
    }
}

object InsetsHolder {
    @JvmField val viewMap = java.util.WeakHashMap<Any, Any>()
}

object Dimens {
    @JvmField val fillMaxSize = FillModifier()
    @JvmField val fillMaxWidth = FillModifier()
    @JvmField val fillWidth: Dimen = fillMaxWidth

    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float, defaults: Int) = modifier

    @JvmStatic
    fun height(modifier: Modifier, dp: Float) = modifier

    @JvmStatic
    fun width(modifier: Modifier, dp: Float) = modifier

    @JvmStatic
    fun size(modifier: Modifier, dp: Float) = modifier

    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float) = SizedModifier(modifier)

    @JvmField val ROW_SIZE: Dimen = fillMaxSize
    @JvmField val FILL_HEIGHT = FillModifier()
}

object ModifierChainHelper {
    @JvmStatic
    fun padding(modifier: Modifier, dp: Float) = modifier
}

object Paddings {
    @JvmStatic
    fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float) = modifier

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = UiModifier(modifier)
}

object Backgrounds {
    @JvmStatic
    fun withColor(modifier: Modifier, color: Long, shape: Shape) = modifier

    @JvmStatic
    fun withBrush(modifier: Modifier, brush: Brush) = modifier

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape) = UiModifier(modifier)
}

object Brushes {
    @JvmStatic
    fun gradient(colors: List<*>) = Brush()
}

object RoundedShapes {
    @JvmStatic
    fun of(dp: Float) = Shape()

    @JvmField val DEFAULT_SHAPE = Shape()

    @JvmStatic
    fun roundedShape() = Shape()
}

object ShapeDefaults {
    @JvmField val circle = Shape()

    @JvmStatic
    fun rounded(dp: Float) = RoundedShapes.of(dp)
}

object UtilsHelper {
    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState) = Scrolling.vertical(modifier, state)

    @JvmStatic
    fun rememberScrollState(composer: ComposerImpl) = Scrolling.rememberState(composer)
}

/** Compose's FocusRequester; headless, nothing takes focus. */
class ContentScope {
    companion object {
        /** The release of another class under this name (TaskCoroutine label 9); no job reaches it. */
        @JvmStatic
        fun release(scope: ContentScope): Unit = throw UnsupportedOperationException("release")
    }
}

object DimensKt {
    @JvmStatic
    fun withFocusRequester(modifier: Modifier, focusRequester: ContentScope) = modifier
}

object Scrolling {
    @JvmStatic
    fun vertical(modifier: Modifier, state: ScrollState) = modifier

    @JvmStatic
    fun rememberState(composer: ComposerImpl) = ScrollState()
}

object InsetsPadding {
    @JvmStatic
    fun apply(modifier: Modifier, insets: Any) = modifier
}

object Clickables {
    /** A click with its label; the other arguments (focus flag, indication, scale) change no node. */
    @JvmStatic
    fun onClick(
        modifier: Modifier, onClick: ZeroArgFunction, flag: Boolean, label: String?, kind: Int, scale: Float,
        interaction: Any?, composer: ComposerImpl, changed: Int,
    ): Modifier = ClickModifier(modifier, onClick, label)
}
