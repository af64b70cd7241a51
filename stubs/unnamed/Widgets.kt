// Stands in for the material3/foundation pieces the screens draw with: Text (Texts.text,
// TextComposables.text, TextAlignment, FieldDefaults, Fonts), the typography and colour locals with
// their holders (TextStyles.local, LocalStringResources.KEY/current, StringResources/TextStyle/
// TextStyleHolder/TypeStyle, ThemeColors.local/LocalColors.current/AppColors/ColorPalette,
// LocalThemeColors.KEY/ThemeColorSet, ColorLong, Palette), Surface (Surfaces.surface), buttons and
// items (StringProvider.actionButton/textButton/contactButton, ButtonIcons.iconItem),
// CircularProgressIndicator (ProgressIndicator.circular), LinearProgressIndicator (ProgressKt), Icon
// (IconView.icon, IconBuilder.icon) and the vector-icon builders and caches (ImageVector/VectorIcon,
// ImagePainter, ImageVectorBuilder/VectorBuilder, PathBuilder/PathCommands, PathDefaults/
// VectorDefaults, StrokeDefaults, SolidFill, SolidColor, EventIcons, WifiIcons, CopyIcons,
// ImageVectorCache, IconStore, IconCache). Text, icon, progress, surface, button and item add a node
// (a button is a clickable node with its label); styles, colours and paths are plain values.
package unnamed

open class TextStyle internal constructor(@JvmField val name: String) {
    /** Size and line height as packed sp ([TextUnits.sp]); the weight in the span style (AppTheme's type scale). */
    @JvmField var fontSize = 0L
    @JvmField var lineHeight = 0L
    @JvmField var spanStyle = TextStyleSpan(null)

    companion object {
        @JvmStatic
        fun of(name: String, weight: FontWeight) = TextStyle(name).also { it.spanStyle = TextStyleSpan(weight) }

        /** TextStyle.copy with the arguments AppTheme passes: size, weight and line height. */
        @JvmStatic
        fun copy(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?,
            letterSpacing: Long, lineHeight: Long, textAlign: Any?, defaults: Int,
        ) = of(style.name, fontWeight ?: FontWeight.normal).also {
            it.fontSize = fontSize
            it.lineHeight = lineHeight
        }
    }
}

open class TextStyleHolder internal constructor(name: String) : TextStyle(name)

class TypeStyle internal constructor(name: String) : TextStyleHolder(name)

class StringResources internal constructor() {
    @JvmField val titleStyle = TextStyleHolder("title")
    @JvmField val bodyStyle = TextStyleHolder("body")
    @JvmField val labelStyle = TextStyleHolder("label")
    @JvmField val valueStyle = TextStyleHolder("value")
    @JvmField val body = TypeStyle("body")
    @JvmField val caption = TypeStyle("caption")
    @JvmField val bodyText = FontStyleSpec()
    @JvmField val headline = TypeStyle("headline")
    @JvmField val title = TypeStyle("title")
}

object TextStyles {
    @JvmField val local = ResourceKey { StringResources() }
    @JvmField val titleStyle = TextStyle("title")
    @JvmField val bodyStyle = TextStyle("body")
    @JvmField val captionStyle = TextStyle("caption")
}

object LocalStringResources {
    @JvmField val KEY = TextStyles.local
    @JvmField val current = TextStyles.local
    @JvmField val local = TextStyles.local
    @JvmField val LOCAL = TextStyles.local
}

/** The colour scheme's roles the update dialog reads. */
class ThemeColorSet internal constructor() {
    @JvmField val containerColor = 0L
    @JvmField val secondaryTextColor = 0L
    @JvmField val errorColor = 0L
}

object LocalThemeColors {
    @JvmField val KEY = ResourceKey { ThemeColorSet() }
}

open class ColorPalette internal constructor() {
    @JvmField val background = 0L
    @JvmField val accent = 0L
    @JvmField val cardBackground = 0L
    @JvmField val mutedText = 0L
    @JvmField val muted = 0L
}

class AppColors internal constructor() : ColorPalette()

object ThemeColors {
    @JvmField val local = ProviderKey { AppColors() }
}

object LocalColors {
    @JvmField val current = ThemeColors.local
}

object Palette {
    @JvmField val black = 0L
    @JvmField val INDICATOR_COLOR = 0L
    @JvmField val BLACK = 0L
}

class ColorLong(@JvmField val value: Long) {
    companion object {
        @JvmField val BLACK = 0L
        @JvmField val WHITE = 0L

        /** Color.Unspecified. */
        @JvmField val DEFAULT_VALUE = 16L
        @JvmField val defaultColor = 0L

        @JvmField val black = 0L

        @JvmStatic
        fun describe(value: Long) = "Color($value)"

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long) = color

        @JvmField val TINT = 0L

        /** Color.Black, the material icons' fill. */
        @JvmField val defaultValue = black
    }
}

open class TextAlignment(@JvmField val value: Int)

class FieldDefaults(value: Int) : TextAlignment(value)

object Fonts {
    @JvmField val emphasis = Any()
}

/** material3's Text; the other names Java calls it under (TextViews, TextFieldKt, TextComposables) inherit its static text(). */
open class Texts {
    companion object {
        @JvmStatic
        fun text(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
            letterSpacing: Long, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean,
            maxLines: Int, minLines: Int, style: TextStyle?, composer: ComposerImpl, changed: Int,
            changed1: Int, defaults: Int,
        ) = composer.emit("Text", modifier) { this.text = text }
    }
}

object TextComposables : Texts()

object ProgressIndicator {
    @JvmStatic
    fun circular(
        modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gap: Float,
        composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.emit("Progress", modifier) {}
}

/** LinearProgressIndicator; the determinate one shows its fraction as the node's value. */
object ProgressKt {
    @JvmStatic
    fun linearProgress(
        progress: Action0, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gap: Float,
        stopIndicator: Any?, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.emit("Progress", modifier) { value = progress.invoke().toString() }

    @JvmStatic
    fun indeterminateProgress(
        modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gap: Float, composer: ComposerImpl, changed: Int,
    ) = composer.emit("Progress", modifier) {}
}

/** Surface: a node that holds its content. */
object Surfaces {
    @JvmStatic
    fun surface(
        modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: TwoArgFunction, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.container("Surface", modifier) { content.invoke(composer, 0) }
}

/** The app's filled and text buttons (their bodies are not in the first commit): a clickable node with the label. */
object StringProvider {
    @JvmStatic
    fun javaClassOf(classRef: ClassRef): Class<*> = classRef.jClass

    /** CompletableDeferred() for TaskCoroutine label 7; no job reaches it. */
    @JvmStatic
    fun createDeferred(): CompletionHandle = throw UnsupportedOperationException("createDeferred")

    @JvmStatic
    fun back() = ImageVector("AutoMirrored.Filled.ArrowBack")

    /** Bit 16 of [defaults] leaves [enabled] at its default, true. */
    @JvmStatic
    fun actionButton(
        changed: Int, defaults: Int, onClick: Action0, composer: ComposerImpl, icon: ImagePainter?, modifier: ModifierChain,
        label: String, enabled: Boolean,
    ) = composer.emit("Button", ClickModifier(modifier as Modifier, onClick, label)) {
        text = label
        this.enabled = enabled || defaults and 16 != 0
    }

    @JvmStatic
    fun textButton(
        label: String, onClick: Action0, modifier: Modifier, icon: ImagePainter?, color: Long, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.emit("Button", ClickModifier(modifier, onClick, label)) { text = label }

    @JvmStatic
    fun clip(modifier: ModifierChain, shape: Shape) = UiBasics.clip(modifier as Modifier, shape)

    @JvmStatic
    fun actionButton(
        label: String, onClick: ZeroArgFunction, modifier: Modifier, icon: VectorIcon?, color: Long,
        composer: ComposerImpl, changed: Int, defaults: Int,
    ) = button(label, onClick, modifier, icon, composer)

    /** The last flag is left at its default (bit 16 of [defaults]). */
    @JvmStatic
    fun contactButton(
        changed: Int, defaults: Int, onClick: ZeroArgFunction, composer: ComposerImpl, icon: VectorIcon?,
        modifier: Modifier, label: String, flag: Boolean,
    ) = button(label, onClick, modifier, icon, composer)

    private fun button(label: String, onClick: ZeroArgFunction, modifier: Modifier, icon: VectorIcon?, composer: ComposerImpl) =
        composer.emit("Button", ClickModifier(modifier, onClick, null)) {
            text = label
            value = icon?.name
        }

    /** The app's dropdown: the chosen label as the value, each option a clickable node giving its index. */
    @JvmStatic
    fun selector(
        options: List<*>, selected: Int, onSelect: Converter, modifier: Modifier?, flag: Boolean, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.holder("Selector", modifier, { value = (options.getOrNull(selected) as DropdownItem?)?.label }) {
        options.forEachIndexed { index, option ->
            composer.emit("Option", ClickModifier(EmptyModifier.instance, { onSelect.invoke(index) }, null)) {
                text = (option as DropdownItem).label
            }
        }
    }

    @JvmField val top = VerticalSpacing()
    @JvmField val rectangleShape = UiBasics.rectangleShape

    /** The app's screen header: title, an optional subtitle and the header actions. */
    @JvmStatic
    fun screenHeader(
        title: String, icon: Any?, subtitle: String?, onBack: Any?, actions: TwoArgFunction?, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.container("Row", null) {
        composer.emit("Text", null) { text = title }
        if (subtitle != null) composer.emit("Text", null) { text = subtitle }
        actions?.invoke(composer, 0)
    }

    /** The app's empty state: an icon, a title and a line of text. */
    @JvmStatic
    fun emptyState(
        icon: ImagePainter, title: String, text: String, action: Any?, onAction: Any?, modifier: Any?,
        composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.container("Column", null) {
        composer.emit("Icon", null) { value = (icon as? VectorIcon)?.name }
        composer.emit("Text", null) { this.text = title }
        composer.emit("Text", null) { this.text = text }
    }

    @JvmStatic
    fun loadingIndicator(modifier: Modifier?, composer: ComposerImpl, changed: Int, defaults: Int) =
        composer.emit("Progress", modifier) {}

    /** A row of chips (label, icon); the selected one shows value=selected, a click gives its index. */
    @JvmStatic
    fun filterChipRow(
        chips: List<*>, selected: Int, onSelect: Converter, modifier: ModifierChain, flag: Boolean, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.container("Row", modifier as Modifier) {
        chips.forEachIndexed { index, chip ->
            composer.emit("Chip", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onSelect.invoke(index) }, null)) {
                text = (chip as ValuePair).first as String
                value = if (index == selected) "selected" else null
            }
        }
    }

    /** LocalContentColor. */
    @JvmField val LOCAL_CONTENT_COLOR = ProviderKey { ColorLong(0L) }

    /** Arrangement.Start, as ComposeRenderer's row takes it. */
    @JvmField val DEFAULT = UiBasics.startArrangement

    /** The time left on a history card (milliseconds): "1 h 05 min" or "12 min". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val minutes = millis / 60_000
        return if (minutes >= 60) "%d h %02d min".format(minutes / 60, minutes % 60) else "$minutes min"
    }
}

object IconBuilder {
    @JvmStatic
    fun icon(icon: ImagePainter, description: String?, modifier: Modifier?, tint: Long, composer: ComposerImpl, changed: Int, defaults: Int) =
        IconView.icon(icon as ImageVector, description, modifier, tint, composer, changed, defaults)

    @JvmStatic
    fun render(icon: ImagePainter, description: String?, modifier: Modifier?, tint: Long, composer: ComposerImpl, changed: Int, defaults: Int) =
        icon(icon, description, modifier, tint, composer, changed, defaults)
}

object IconView {
    @JvmStatic
    fun icon(
        vector: VectorIcon, description: String?, modifier: Modifier?, tint: Long, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.emit("Icon", modifier) {
        label = description
        value = vector.name
    }
}

interface ImagePainter

open class VectorIcon internal constructor(@JvmField val name: String)

class ImageVector internal constructor(name: String) : VectorIcon(name), ImagePainter, IconVector

open class ImageVectorBuilder(
    private val name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    fun build() = ImageVector(name)

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: SolidFill) {}
    }
}

class VectorBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
) : ImageVectorBuilder(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, defaults)

/** The path commands are not kept: nothing is drawn. */
open class PathBuilder(kind: Byte) {
    @JvmField val nodes: List<Any> = emptyList()

    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun lineToRelative(dx: Float, dy: Float) {}
    fun horizontalLineToRelative(dx: Float) {}
    fun verticalLineToRelative(dy: Float) {}
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {}
    fun close() {}

    /** The same path commands under their short names (moveTo, lineToRelative, curveToRelative, ...). */
    @JvmField val a: List<Any> = nodes
    fun o(x: Float, y: Float) {}
    fun n(dx: Float, dy: Float) {}
    fun l(dx: Float) {}
    fun t(dy: Float) {}
    fun s(y: Float) {}
    fun k(y: Float) {}
    fun i(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {}
    fun h(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun q(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {}
    fun p(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun g() {}
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {}
    fun horizontalLineTo(x: Float) {}
    fun verticalLineTo(y: Float) {}
}

class PathCommands(kind: Byte) : PathBuilder(kind)

object PathDefaults {
    @JvmField val defaultFillType = 0
}

object StrokeDefaults {
    @JvmField val DEFAULT = PathDefaults.defaultFillType
    @JvmField val fillType = PathDefaults.defaultFillType
    @JvmField val defaultType = DEFAULT
}

object VectorDefaults {
    @JvmField val fillType = 0
}

open class SolidFill(@JvmField val color: Long)

class SolidColor(color: Long) : SolidFill(color)

object EventIcons {
    @JvmField var eventBusy: ImageVector? = null
}

object ImageVectorCache {
    @JvmField var systemUpdate: ImagePainter? = null
    @JvmField var replay10: ImageVector? = null
}

object WifiIcons {
    @JvmField var wifiOff: ImageVector? = null
}

object IconStore {
    @JvmField var chat: VectorIcon? = null
}

object IconCache {
    @JvmField var email: VectorIcon? = null
}

object CopyIcons {
    @JvmStatic
    fun contentCopy() = ImageVector("Filled.ContentCopy")
}

object ButtonIcons {
    /** A clickable item: its label, and its detail as the value. */
    @JvmStatic
    fun iconItem(
        label: String, icon: VectorIcon, detail: String?, flag: Boolean, modifier: Modifier,
        onClick: ZeroArgFunction, composer: ComposerImpl, changed: Int,
    ) = composer.emit("Item", ClickModifier(modifier, onClick, null)) {
        text = label
        value = detail
    }

    @JvmStatic
    fun composableLambda(key: Int, block: TwoArgFunction, composer: ComposerImpl) = Lambdas.remember(key, block, composer)

    @JvmStatic
    fun composableLambda(key: Int, block: TriFunction, composer: ComposerImpl): ComposableBlock3 {
        var held = composer.rememberedValue()
        if (held !is ComposableBlock3) {
            held = ComposableBlock3(key, block)
            composer.updateRememberedValue(held)
        }
        held.block = block
        return held
    }

    /**
     * OutlinedTextField: a node with the text as its value that takes typed text; the label, else the
     * placeholder (shown while empty) names it, and the label and icons are composed inside it.
     */
    @JvmStatic
    fun textField(
        value: String, onValueChange: Converter, modifier: ModifierChain, readOnly: Boolean, textStyle: FontStyleSpec,
        label: Any?, placeholder: TwoArgFunction?, leadingIcon: TwoArgFunction?, trailingIcon: TwoArgFunction?,
        supportingText: Any?, keyboard: KeyboardConfig, singleLine: Boolean, shape: CornerShape, colors: FieldColors,
        composer: ComposerImpl, changed: Int, changed1: Int, defaults: Int,
    ) = composer.container("TextField", modifier as Modifier) {
        (label as? TwoArgFunction)?.invoke(composer, 0)
        composer.currentNode().also {
            it.value = value
            it.label = composer.textsSoFar().firstOrNull() ?: slotText(placeholder)
            it.onValueChange = { text -> onValueChange.invoke(text) }
        }
        leadingIcon?.invoke(composer, 0)
        if (value.isEmpty()) placeholder?.invoke(composer, 0)
        trailingIcon?.invoke(composer, 0)
    }

    /** The app's pager of items (ComposeLambda case 10); its body is not in the first commit. */
    @JvmStatic
    fun pagerContent(items: List<*>, onSelect: OneArgFunction, composer: ComposerImpl, changed: Int): Unit =
        throw UnsupportedOperationException("pagerContent's body is not in the first commit")

    @JvmStatic
    fun stop() = ImageVector("Filled.Stop")
}
