// Stands in for the material3/foundation pieces the screens draw with: Text (Texts.text,
// TextComposables.text, TextAlignment, Fonts), the typography and colour locals with their holders
// (TextStyles.local/LocalStringResources.current/StringResources/TextStyleHolder/TypeStyle,
// ThemeColors.local/LocalColors.current/AppColors/ColorPalette, ColorLong, Palette),
// CircularProgressIndicator (ProgressIndicator.circular), Icon (IconView.icon), the vector-icon
// builders and caches (ImageVector/VectorIcon, ImageVectorBuilder/VectorBuilder, PathBuilder/
// PathCommands, PathDefaults/VectorDefaults, SolidFill, EventIcons, WifiIcons, CopyIcons, IconStore,
// IconCache), and the app's shared buttons and items as the activation actions call them
// (StringProvider.actionButton/contactButton, ButtonIcons.iconItem). Text, icon, progress, button and
// item add a node; styles, colours and paths are plain values.
package unnamed

open class TextStyleHolder internal constructor(@JvmField val name: String)

class TypeStyle internal constructor(name: String) : TextStyleHolder(name)

class StringResources internal constructor() {
    @JvmField val titleStyle = TextStyleHolder("title")
    @JvmField val bodyStyle = TextStyleHolder("body")
    @JvmField val labelStyle = TextStyleHolder("label")
    @JvmField val valueStyle = TextStyleHolder("value")
    @JvmField val body = TypeStyle("body")
    @JvmField val caption = TypeStyle("caption")
}

object TextStyles {
    @JvmField val local = ProviderKey { StringResources() }
}

object LocalStringResources {
    @JvmField val current = TextStyles.local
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
}

class ColorLong(@JvmField val value: Long) {
    companion object {
        @JvmField val BLACK = 0L

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long) = color
    }
}

class TextAlignment(@JvmField val value: Int)

object Fonts {
    @JvmField val emphasis = Any()
}

object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyleHolder?, composer: ComposerImpl, changed: Int,
        changed1: Int, defaults: Int,
    ) = composer.emit("Text", modifier) { this.text = text }
}

object TextComposables {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyleHolder?, composer: ComposerImpl, changed: Int,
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

open class VectorIcon internal constructor(@JvmField val name: String)

class ImageVector internal constructor(name: String) : VectorIcon(name)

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
}

class PathCommands(kind: Byte) : PathBuilder(kind)

object PathDefaults {
    @JvmField val defaultFillType = 0
}

object VectorDefaults {
    @JvmField val fillType = 0
}

class SolidFill(@JvmField val color: Long)

object EventIcons {
    @JvmField var eventBusy: ImageVector? = null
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

object StringProvider {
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
}
