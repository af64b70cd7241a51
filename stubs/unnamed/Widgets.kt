// Stands in for the material3/foundation pieces the screens draw with: Text (Texts.text, TextAlignment,
// FieldDefaults, Fonts), the typography and colour locals with their holders (TextStyles.local,
// LocalStringResources.KEY/StringResources/TextStyle/TextStyleHolder, ThemeColors.local/AppColors,
// LocalThemeColors.KEY/ThemeColorSet, ColorLong), Surface (Surfaces.surface), buttons
// (StringProvider.actionButton, textButton), CircularProgressIndicator (ProgressIndicator.circular),
// LinearProgressIndicator (ProgressKt), Icon (IconView.icon, IconBuilder.icon) and the vector-icon
// builders and caches (ImageVector, ImagePainter, ImageVectorBuilder, PathBuilder, PathDefaults,
// StrokeDefaults, SolidFill, SolidColor, EventIcons, WifiIcons, CopyIcons, ImageVectorCache).
// Text, icon, progress, surface and button add a node (a button is a clickable node with its
// label); styles, colours and paths are plain values.
package unnamed

open class TextStyle internal constructor(@JvmField val name: String)

class TextStyleHolder internal constructor(name: String) : TextStyle(name)

class StringResources internal constructor() {
    @JvmField val titleStyle = TextStyleHolder("title")
    @JvmField val bodyStyle = TextStyleHolder("body")
    @JvmField val labelStyle = TextStyleHolder("label")
    @JvmField val valueStyle = TextStyleHolder("value")
}

object TextStyles {
    @JvmField val local = ResourceKey { StringResources() }
}

object LocalStringResources {
    @JvmField val KEY = TextStyles.local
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

class AppColors internal constructor() {
    @JvmField val background = 0L
    @JvmField val accent = 0L
    @JvmField val cardBackground = 0L
    @JvmField val mutedText = 0L
}

object ThemeColors {
    @JvmField val local = ProviderKey { AppColors() }
}

class ColorLong(@JvmField val value: Long) {
    companion object {
        @JvmField val BLACK = 0L
        @JvmField val WHITE = 0L

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long) = color
    }
}

open class TextAlignment(@JvmField val value: Int)

class FieldDefaults(value: Int) : TextAlignment(value)

object Fonts {
    @JvmField val emphasis = Any()
}

object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: ComposerImpl, changed: Int,
        changed1: Int, defaults: Int,
    ) = composer.emit("Text", modifier) { this.text = text }
}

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
        modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: TwoArgFunction, composer: ComposerImpl, changed: Int, defaults: Int,
    ) {
        composer.startReusableNode()
        if (composer.inserting) composer.createNode { UiNode("Surface") } else composer.useNode()
        composer.currentNode().modifier = modifier
        content.invoke(composer, 0)
        composer.endGroup(true)
    }
}

/** The app's filled and text buttons (their bodies are not in the first commit): a clickable node with the label. */
object StringProvider {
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
}

object IconBuilder {
    @JvmStatic
    fun icon(icon: ImagePainter, description: String?, modifier: Modifier?, tint: Long, composer: ComposerImpl, changed: Int, defaults: Int) =
        IconView.icon(icon as ImageVector, description, modifier, tint, composer, changed, defaults)
}

object IconView {
    @JvmStatic
    fun icon(
        vector: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.emit("Icon", modifier) {
        label = description
        value = vector.name
    }
}

interface ImagePainter

class ImageVector internal constructor(@JvmField val name: String) : ImagePainter

class ImageVectorBuilder(
    private val name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    fun build() = ImageVector(name)

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: SolidFill) {}
    }
}

/** The path commands are not kept: nothing is drawn. */
class PathBuilder(kind: Byte) {
    @JvmField val nodes: List<Any> = emptyList()

    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun lineToRelative(dx: Float, dy: Float) {}
    fun horizontalLineToRelative(dx: Float) {}
    fun verticalLineToRelative(dy: Float) {}
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {}
    fun close() {}
}

object PathDefaults {
    @JvmField val defaultFillType = 0
}

object StrokeDefaults {
    @JvmField val DEFAULT = PathDefaults.defaultFillType
}

open class SolidFill(@JvmField val color: Long)

class SolidColor(color: Long) : SolidFill(color)

object EventIcons {
    @JvmField var eventBusy: ImageVector? = null
}

object ImageVectorCache {
    @JvmField var systemUpdate: ImagePainter? = null
}

object WifiIcons {
    @JvmField var wifiOff: ImageVector? = null
}

object CopyIcons {
    @JvmStatic
    fun contentCopy() = ImageVector("Filled.ContentCopy")
}
