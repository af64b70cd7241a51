// Stands in for the material3/foundation pieces the screens draw with: Text (Texts.text, TextAlignment,
// Fonts), the typography and colour locals with their holders (TextStyles.local/StringResources/
// TextStyleHolder, ThemeColors.local/AppColors, ColorLong), CircularProgressIndicator
// (ProgressIndicator.circular), Icon (IconView.icon) and the vector-icon builders and caches
// (ImageVector, ImageVectorBuilder, PathBuilder, PathDefaults, SolidFill, EventIcons, WifiIcons,
// CopyIcons). Text, icon and progress add a node; styles, colours and paths are plain values.
package unnamed

class TextStyleHolder internal constructor(@JvmField val name: String)

class StringResources internal constructor() {
    @JvmField val titleStyle = TextStyleHolder("title")
    @JvmField val bodyStyle = TextStyleHolder("body")
    @JvmField val labelStyle = TextStyleHolder("label")
    @JvmField val valueStyle = TextStyleHolder("value")
}

object TextStyles {
    @JvmField val local = ProviderKey { StringResources() }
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

        /** Color.Unspecified. */
        @JvmField val DEFAULT_VALUE = 16L

        @JvmStatic
        fun describe(value: Long) = "Color($value)"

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

class ImageVector internal constructor(@JvmField val name: String)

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

class SolidFill(@JvmField val color: Long)

object EventIcons {
    @JvmField var eventBusy: ImageVector? = null
}

object WifiIcons {
    @JvmField var wifiOff: ImageVector? = null
}

object CopyIcons {
    @JvmStatic
    fun contentCopy() = ImageVector("Filled.ContentCopy")
}
