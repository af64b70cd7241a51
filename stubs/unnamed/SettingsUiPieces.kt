// Stands in for the pieces the settings screen (SettingsItemLambda) draws with: the app's settings
// widgets, whose bodies are not in the first commit (SettingsUi.section/header/toggle/apiKeyInput/
// extraSettings), material3's Slider (Sliders.slider, the finished callback Action),
// mutableFloatStateOf (MutableFloat), rememberComposableLambda with a scope (ComposableBlock3),
// the lazy list's item scope (SectionScope), the dropdown item (DropdownItem), Composer.Empty
// (ComposerSlots.EMPTY), the Modifier companion (LayoutModifier.BASE) and a sized modifier
// (SizedModifier), the typography and colour locals (TypographyLocals, TypographySet, ColorLocals),
// Text (TextViews) and Kotlin's collectionSizeOrDefault (IterableUtils).
// A section holds its content; a header is a text; a toggle is a clickable Switch node that
// gives the flipped value; the key field takes typed text; a slider takes typed values, snapped
// to its range and steps as material3's Slider does, then reports the end of the change.
package unnamed

import kotlin.math.roundToInt

/** LazyItemScope, as the section lambdas receive it. */
class SectionScope

class DropdownItem(@JvmField val label: String, @JvmField val icon: Any?)

/** Function0 under the name the slider's finished callback implements. */
interface Action : ZeroArgFunction

/** mutableFloatStateOf: the slider's local value. */
class MutableFloat(private var value: Float) {
    fun get() = value

    fun set(value: Float) {
        this.value = value
    }
}

class LayoutModifier private constructor() : Modifier(null) {
    companion object {
        @JvmField val BASE = LayoutModifier()
    }
}

class SizedModifier internal constructor(outer: Modifier) : Modifier(outer)

object ComposerSlots {
    @JvmField val EMPTY = ComposerImpl.EMPTY as EmptySlot
    @JvmField val empty = ComposerImpl.EMPTY as SlotMarker
}

class TypographySet internal constructor() {
    @JvmField val smallText = TypeStyle("small")
}

object TypographyLocals {
    @JvmField val CURRENT = ProviderKey { TypographySet() }
}

object ColorLocals {
    @JvmField val CURRENT = ProviderKey { AppColors() }
    @JvmField val LOCAL_COLORS = ProviderKey { ColorScheme() }
}

object TextViews : Texts()

object IterableUtils {
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int) = IterableSizes.sizeOrDefault(items, default)
}

/** rememberComposableLambda for a lambda with a scope: the block runs in its own group under [key]. */
class ComposableBlock3(private val key: Int, @JvmField var block: TriFunction) : TriFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        c.startRestartGroup(key)
        block.invoke(scope, c, changed)
        c.endRestartGroup()
        return Unit
    }
}

object SettingsUi {
    private val contentScope = ContentScope()

    /** A titled section holding its content. */
    @JvmStatic
    fun section(title: String, index: Int, content: TriFunction, composer: ComposerImpl, changed: Int) =
        composer.holder("Section", null, { text = title }) { content.invoke(contentScope, composer, 0) }

    @JvmStatic
    fun header(text: String, composer: ComposerImpl, changed: Int) = composer.emit("Text", null) { this.text = text }

    /** A switch with its title and description; a click gives the flipped value. */
    @JvmStatic
    fun toggle(title: String, description: String, checked: Boolean, onChange: Converter, composer: ComposerImpl, changed: Int) =
        composer.holder("Switch", ClickModifier(EmptyModifier.instance, { onChange.invoke(!checked) }, null), {
            text = title
            value = if (checked) "on" else "off"
        }) { composer.emit("Text", null) { text = description } }

    /** The TMDB key field: typed text goes to [onChange]; a stored key shows as such. */
    @JvmStatic
    fun apiKeyInput(scope: ContentScope, hasKey: Boolean, onChange: Converter, composer: ComposerImpl, changed: Int) =
        composer.emit("TextField", null) {
            label = "Clé API TMDB"
            value = if (hasKey) "Clé enregistrée" else null
            onValueChange = { onChange.invoke(it) }
        }

    /** The API 33+ settings of the "Lecture des vidéos" section; their body is not in the first commit, so nothing shows. */
    @JvmStatic
    fun extraSettings(changed: Int, composer: ComposerImpl) {}
}

object Sliders {
    /** The value shows as the node's; typed text is coerced to [range], snapped to [steps], then finished. */
    @JvmStatic
    fun slider(
        value: Float, onChange: Converter, modifier: Modifier, enabled: Boolean, range: ClosedFloatingPointRange<Float>, steps: Int,
        onFinished: Action?, colors: Any?, interaction: Any?, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.emit("Slider", modifier) {
        this.value = value.toString()
        onValueChange = { text ->
            val span = range.endInclusive - range.start
            val fraction = ((text.toFloat() - range.start) / span).coerceIn(0f, 1f)
            val snapped = if (steps > 0) (fraction * (steps + 1)).roundToInt().toFloat() / (steps + 1) else fraction
            onChange.invoke(range.start + snapped * span)
            onFinished?.invoke()
            composer.invalidate()
        }
    }
}
