// Stands in for Compose UI's Modifier (also UiModifier, ModifierRoot.instance, Modifier.then) and the
// modifiers the screens chain. A modifier that carries a click keeps it (with its label) for the node
// it is set on; sizes, paddings, backgrounds, shapes, scrolling, insets and tags (SizeModifiers,
// TaggedModifiers) are plain values that leave the chain as it is.
package unnamed

open class Modifier internal constructor(private val outer: Modifier?) {
    open val onClick: ZeroArgFunction? get() = outer?.onClick
    open val clickLabel: String? get() = outer?.clickLabel

    /** This chain, then [other]'s click if it carries one. */
    fun then(other: Modifier): Modifier = other.onClick?.let { ClickModifier(this, it, other.clickLabel) } ?: this
}

/** A modifier under the name ComposeLambda2 gives it: the chain it wraps. */
class UiModifier internal constructor(outer: Modifier) : Modifier(outer)

object ModifierRoot {
    @JvmField val instance: Modifier = EmptyModifier.instance
}

object SizeModifiers {
    @JvmField val fillMax = FillModifier()

    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, maxWidth: Float, defaults: Int) = UiModifier(modifier)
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
    }
}

class FillModifier internal constructor() : Modifier(null)

class WeightModifier(weight: Float, fill: Boolean) : Modifier(null)

open class Shape internal constructor()
class Brush internal constructor()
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

    @JvmStatic
    fun height(modifier: Modifier, dp: Float) = modifier

    @JvmStatic
    fun width(modifier: Modifier, dp: Float) = modifier

    @JvmStatic
    fun size(modifier: Modifier, dp: Float) = modifier
}

object Paddings {
    @JvmStatic
    fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float) = modifier
}

object Backgrounds {
    @JvmStatic
    fun withColor(modifier: Modifier, color: Long, shape: Shape) = modifier

    @JvmStatic
    fun withBrush(modifier: Modifier, brush: Brush) = modifier
}

object Brushes {
    @JvmStatic
    fun gradient(colors: List<*>) = Brush()
}

object RoundedShapes {
    @JvmStatic
    fun of(dp: Float) = Shape()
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
