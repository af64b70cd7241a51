// Stands in for what ComposeLambda calls of Compose, Kotlin and the app's missing widgets:
// Composer.Empty (ComposerKt.Empty), Row's policy and setters (LayoutPolicies, LayoutPolicy,
// NodeProperties, NodeFactories, LocaleBasedFormatters), RowScope's weight (SizeSpec), Text
// (TextFieldKt), Spacer and the play icon (ImageKt), padding (ModifiersKt), the icons
// (ErrorIcons, InfoIcons, ActionIcons, ListIcons, IconVector), the app's widgets (Widgets: error state,
// section header, buttons; ListKt: column/list; CardKt.item; RadioGroupKt; ContentCardKt.card = openItemCard; the
// bottom sheet AppUtilKt.showSheet), Kotlin's joinToString
// (ListSupport), and cases 15-19's library internals as plain values:
// the pager's snapping (PagerModel, PagerMath, Orientation, DensityScale, SnapSpec), navigation's route
// builder (Request, Part, UriHolder, PathKind, PathUtils), the animated offset (DerivedStates,
// ValueAnimator, AnimState, AnimSpec, AnimationDefaults, EffectsKt), the typeface span (FontHolder,
// TypefaceCache, FontResolver, TypefaceResult, ...) and pointer input (MutableStates, ModifierKt).
// Headless: widgets add nodes (a button or list row is a clickable node with its label); no
// animation, pointer event or font resolution runs.
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

object ComposerKt {
    @JvmField val Empty = ComposerImpl.EMPTY as EmptyMarker
}

interface LocaleBasedFormatters

/** A Row's measure policy. */
class LayoutPolicy internal constructor() : RowMeasurePolicy

object LayoutPolicies {
    @JvmStatic
    fun row(arrangement: Arrangement, alignment: VerticalAlignment, composer: ComposerImpl, changed: Int) = LayoutPolicy()
}

object NodeProperties {
    @JvmField val ROW_ALIGNMENT = UiDefaults.centerVertically
    @JvmField val SET_MEASURE_POLICY = UiDefaults.setMeasurePolicy
    @JvmField val SET_LOCALS = UiDefaults.setLocals
    @JvmField val SET_HASH = UiDefaults.setKeyHash
    @JvmField val SET_MODIFIER = UiDefaults.setModifier
}

object NodeFactories {
    @JvmField val CONSTRUCTOR = NodeConstructors.uiNode
}

/** RowScope.weight(1f): the trailing content's modifier. */
class SizeSpec(weight: Float, fill: Boolean) : WeightModifier(weight, fill)

/** The trailing content of a row with a leading slot: (scope, composer, changed). */
interface RowContent {
    fun invoke(scope: SizeSpec, composer: ComposerImpl, changed: Int): Any?
}

interface IconVector

object TextFieldKt : Texts()

object ImageKt {
    @JvmStatic
    fun spacer(composer: ComposerImpl, modifier: Modifier) = Spacers.spacer(composer, modifier)

    @JvmStatic
    fun playIcon(): IconVector = ImageVector("Filled.PlayArrow")
}

object ModifiersKt {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = modifier
}

interface DefaultProvider : LocalKey

object ErrorIcons {
    @JvmStatic
    fun warning(): IconVector = ImageVector("Filled.Warning")
}

object InfoIcons {
    @JvmField var info: IconVector? = null
}

object ActionIcons {
    @JvmField var deleteSweep: IconVector? = null
}

object ListIcons {
    @JvmStatic
    fun episodes(): IconVector = ImageVector("Filled.VideoLibrary")
}

private fun nameOf(icon: IconVector?) = (icon as? VectorIcon)?.name

/** The app's widgets ComposeLambda draws with (their bodies are not in the first commit). */
object Widgets {
    @JvmField val START = UiBasics.startArrangement

    /** An error state: icon, title, message and an action button that retries. */
    @JvmStatic
    fun errorState(
        icon: IconVector, title: String, message: String?, modifier: Modifier, action: String, onAction: ZeroArgFunction,
        composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.container("Column", modifier) {
        composer.emit("Icon", null) { value = nameOf(icon) }
        composer.emit("Text", null) { text = title }
        if (message != null) composer.emit("Text", null) { text = message }
        StringProvider.actionButton(action, onAction, EmptyModifier.instance, null, 0L, composer, 0, 0)
    }

    /** A section's header: its title, and an action button when [action] is given. */
    @JvmStatic
    fun sectionHeader(
        title: String, modifier: Modifier?, action: String?, onAction: ZeroArgFunction?, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.container("Row", modifier) {
        composer.emit("Text", null) { text = title }
        if (action != null && onAction != null) StringProvider.actionButton(action, onAction, EmptyModifier.instance, null, 0L, composer, 0, 0)
    }

    /** The app's filled button, as the activation screen's contact button draws it. */
    @JvmStatic
    fun primaryButton(
        changed: Int, defaults: Int, onClick: ZeroArgFunction, composer: ComposerImpl, icon: IconVector?, modifier: Modifier?,
        label: String, flag: Boolean,
    ) = StringProvider.contactButton(changed, defaults, onClick, composer, icon as VectorIcon?, modifier ?: EmptyModifier.instance, label, flag)

    @JvmStatic
    fun textButton(
        label: String, onClick: ZeroArgFunction, modifier: Modifier?, icon: IconVector?, color: Long, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = StringProvider.actionButton(label, onClick, modifier ?: EmptyModifier.instance, icon as VectorIcon?, color, composer, changed, defaults)

    /** An icon button: an Icon node with its description, clickable under it. */
    @JvmStatic
    fun iconButton(
        icon: IconVector, description: String, onClick: ZeroArgFunction, modifier: Modifier?, size: Float, color: Long,
        containerColor: Long, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.emit("Icon", ClickModifier(modifier ?: EmptyModifier.instance, onClick, description)) {
        label = description
        value = nameOf(icon)
    }
}

private fun labelOf(item: Any?): String = when (item) {
    is Episode -> item.title
    else -> item.toString()
}

/** The app's lists: a column of content, and a list whose rows pick their item. */
object ListKt {
    @JvmStatic
    fun column(content: TwoArgFunction, composer: ComposerImpl, changed: Int) =
        composer.container("Column", null) { content.invoke(composer, 0) }

    @JvmStatic
    fun list(items: List<*>, onItemClick: OneArgFunction, composer: ComposerImpl, changed: Int) =
        composer.container("List", null) {
            items.forEachIndexed { index, item ->
                composer.startReplaceGroup(index)
                composer.emit("Row", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onItemClick.invoke(item) }, labelOf(item))) {
                    text = labelOf(item)
                }
                composer.endGroup(false)
            }
        }
}

/** A selectable item of a row: its label and icon content, selected shown as its value. */
object CardKt {
    @JvmStatic
    fun item(
        scope: ItemScope, selected: Boolean, onClick: ZeroArgFunction, label: TwoArgFunction?, modifier: Any?, flag: Boolean,
        icon: TwoArgFunction?, flag2: Boolean, colors: Any?, composer: ComposerImpl, changed: Int,
    ) = composer.container("Item", ClickModifier(EmptyModifier.instance, onClick, null)) {
        composer.currentNode().value = if (selected) "selected" else null
        label?.invoke(composer, 0)
        icon?.invoke(composer, 0)
    }
}

/** A group of options, one chosen; a click gives the option. */
object RadioGroupKt {
    @JvmStatic
    fun radioGroup(options: List<*>, selected: Any?, onSelect: OneArgFunction, modifier: Modifier, composer: ComposerImpl, changed: Int) =
        composer.container("RadioGroup", modifier) {
            options.forEachIndexed { index, option ->
                composer.startReplaceGroup(index)
                composer.emit("Radio", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onSelect.invoke(option) }, null)) {
                    text = option.toString()
                    value = if (option == selected) "selected" else null
                }
                composer.endGroup(false)
            }
        }
}

/**
 * The app's content card: ComposeComponentsKt.openItemCard under the name ComposeLambda case 11 calls it
 * (the same slots: an unused slot 7 always defaulted, the item in slot 9 as the channel row whose missing
 * poster the card looks up); the subtitle and details share the card's one line under the title.
 */
object ContentCardKt {
    @JvmStatic
    fun card(
        title: String?, subtitle: String?, onClick: ZeroArgFunction, modifier: Any?, width: Any?, details: String?,
        image: String?, link: String?, item: Any?, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = ComposeComponentsKt.openItemCard(
        title.orEmpty(), image, Action0 { onClick.invoke() }, modifier as dp2?, width as js0?,
        listOfNotNull(subtitle, details).joinToString(" · ").ifEmpty { null }, null, link,
        (item as? ContentItem)?.record ?: item as? StreamRecord, composer as ge1, changed,
        defaults or (if (modifier == null) 8 else 0) or (if (width == null) 16 else 0),
    )
}

object ListSupport {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: Any?, postfix: Any?, transform: Any?, defaults: Int) =
        items.joinToString(separator)
}

// Case 15: the pager's snap-position choice.
enum class Orientation { Vertical, Horizontal }

class DensityScale(@JvmField val density: Float) {
    fun toPx(dp: Float) = dp * density
}

class PagerLayout(@JvmField val orientation: Orientation, @JvmField val pageSize: Int)

open class PagerModel(@JvmField val density: DensityScale, private val layout: PagerLayout, @JvmField val offset: Float) {
    fun layoutInfo() = layout

    fun pageExtent() = layout.pageSize.toFloat()
}

object PagerMath {
    @JvmStatic
    fun isScrollingForward(pager: PagerModel, velocity: Float) = velocity < 0

    @JvmStatic
    fun currentOffset(pager: PagerModel) = pager.offset
}

class SnapSpec

// Case 16: navigation's route builder (an argument into the path or the query).
open class Part

class PartSubclass : Part()

interface ArgDescriptor {
    fun isOptional(index: Int): Boolean
}

class UriHolder(private val descriptor: ArgDescriptor) {
    fun descriptor() = descriptor
}

class Request(@JvmField val holder: Any?, @JvmField var path: String) {
    @JvmField val query = ArrayList<Pair<String, String>>()

    fun addQuery(name: String, value: String) {
        query.add(name to value)
    }
}

enum class PathKind { PATH, QUERY }

object PathUtils {
    @JvmStatic
    fun join(first: String, second: String, third: String) = first + second + third
}

// Case 17: an animated offset (derivedStateOf, Animatable, LaunchedEffect); nothing animates headless.
object DerivedStates {
    @JvmStatic
    fun derivedOf(calculation: ZeroArgFunction): Any = object : StateHolder {
        override val value: Any? get() = calculation.invoke()
    }
}

class AnimSpec

object AnimationDefaults {
    @JvmField val SPEC = AnimSpec()
    @JvmField val THRESHOLD = 0L
}

class AnimState(@JvmField var value: Any?)

class ValueAnimator(initial: PackedOffset, spec: AnimSpec, threshold: PackedOffset, defaults: Int) {
    @JvmField val state = AnimState(initial)
}

/** A CoroutineScope kept by rememberCoroutineScope, under the holder type the pointer body casts to. */
class RememberedScope internal constructor(scope: CoroutineScope) : CoroutineScopeHolder(Json), CoroutineScope by scope

object EffectsKt {
    @JvmStatic
    fun launchedEffect(block: TwoArgFunction, composer: ComposerImpl, key: Any?) = composer.launchedEffect(arrayOf(key), suspending(block))

    @JvmStatic
    fun rememberScope(composer: ComposerImpl): Any = RememberedScope(composer.scope)

    @JvmStatic
    fun disposableEffect(key: Any?, effect: OneArgFunction, composer: ComposerImpl) = composer.disposableEffect(arrayOf(key), effect)
}

// Case 18: a span's typeface.
class FontFamilyRef

class FontWeightValue(@JvmField val weight: Int) {
    companion object {
        @JvmField val NORMAL = FontWeightValue(400)
    }
}

class FontSynthesisValue(@JvmField val value: Int)

class TextSpanStyle(
    @JvmField val fontFamily: FontFamilyRef?, @JvmField val fontWeight: FontWeightValue?,
    @JvmField val fontStyle: FontStyleValue?, @JvmField val fontSynthesis: FontSynthesisValue?,
)

open class TypefaceResult(@JvmField val value: Any?) {
    /** A result that never changes (a loaded typeface); any other result may still change. */
    class Immutable(value: Any?) : TypefaceResult(value)
}

class ResolvedLink(result: TypefaceResult, @JvmField val previous: ResolvedLink?) {
    @JvmField val value: Any? = result.value
}

/** Resolves every font to the platform's default typeface. */
class FontResolver {
    fun resolve(family: FontFamilyRef?, weight: FontWeightValue, style: Int, synthesis: Int): TypefaceResult =
        TypefaceResult.Immutable(Typeface.DEFAULT)
}

class TypefaceCache(@JvmField val resolver: Any?) {
    @JvmField var retained: ResolvedLink? = null
}

class FontHolder(@JvmField val cache: Any?)

class TypefaceSpanCompat(@JvmField val typeface: Typeface, kind: Byte)

// The default case: pointer input.
class GestureKey

interface PointerCallback

object MutableStates {
    @JvmStatic
    fun mutableStateOf(initial: Any?) = StateFactory.mutableStateOf(initial)

    /** rememberUpdatedState: the state keeps the latest value. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: ComposerImpl): MutableStateRef {
        var state = composer.rememberedValue()
        if (state !is MutableStateRef) {
            state = MutableStateRef(value, composer)
            composer.updateRememberedValue(state)
        }
        state.value = value
        return state
    }
}

object ModifierKt {
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier
}

/** The pointer body's disposer (kind 27): nothing to dispose headless. */
class PointerLambda(private val state: MutableStateRef, private val key: GestureKey, private val kind: Byte) : OneArgFunction {
    override fun invoke(scope: Any?): Any? = null
}

class PointerInputHandler(scope: CoroutineScopeHolder, pressState: MutableStateRef, key: GestureKey, callback: MutableStateRef) :
    PointerInputEventHandler

/** The animated offset's effect (kind 25) and state reader (ImageLambda kind 5). */
class EffectLambda(private val kind: Byte, completion: Any?, private val offset: StateHolder, private val animator: ValueAnimator) :
    TwoArgFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        animator.state.value = offset.value
        return Unit
    }
}

class ImageLambda(private val state: AnimState, private val kind: Byte) : ZeroArgFunction {
    override fun invoke(): Any? = state.value
}
