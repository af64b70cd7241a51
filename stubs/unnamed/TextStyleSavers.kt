// Stands in for Compose's text-style Savers as ValueConverter's restore cases (2-8, 11, 13, 14) call
// them: the saved-value holders (TextUnit, FontWeight, Shadow, Offset...), the savers' converters
// (ProtoFields; ProtoTypes' are ValueConverter's own cases), SpanStyle and TextStyle as plain values.
package unnamed

/** Kotlin's Function1 under the name the merged converter classes implement. */
fun interface Converter {
    fun invoke(value: Any?): Any?

    /** invoke, as TaskCoroutine label 1 calls it. */
    fun convert(value: Any?): Any? = invoke(value)
}

/** A Saver, of which the given code reads only the restoring converter. */
class Saver(@JvmField val converter: Converter)

class NonNullTextA(@JvmField val value: String)
class NonNullTextB(@JvmField val value: String)
class SizeValue(@JvmField val value: Int)
class SpacingValue(@JvmField val value: Int)
class LongValue(@JvmField val value: Long)
class FontStyleValue(@JvmField val value: Int)
class IntHolder(@JvmField val value: Int)
class Elevation(@JvmField val value: Int)
class WidthHolder(@JvmField val value: Int)
class IntWrapper(@JvmField val value: Int)
class IntBoolHolder(@JvmField val value: Int, @JvmField val flag: Boolean)
class Outline(@JvmField val value: Int, @JvmField val flag: Boolean)
class ColorSpace(@JvmField val saved: Any?)
class Curve(@JvmField val saved: Any?)
class FontFamilyValue(@JvmField val saved: Any?)
class FontLoaderValue(@JvmField val saved: Any?)
class TextDecorationValue(@JvmField val saved: Any?)
class LetterSpacingValue(@JvmField val saved: Any?)
class ShadowValue(@JvmField val saved: Any?)
class PlatformStyleValue(@JvmField val saved: Any?)
class TextGeometric(@JvmField val saved: Any?)

class TextStyleData(
    @JvmField val size: Int, @JvmField val spacing: Int, @JvmField val length: Long, @JvmField val colorSpace: ColorSpace?,
    @JvmField val outline: Outline?, @JvmField val curve: Curve?, @JvmField val elevation: Int, @JvmField val fontStyle: Int,
    @JvmField val intBool: IntBoolHolder?,
)

class SpanStyle(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontFamily: FontFamilyValue?,
    @JvmField val fontLoader: FontLoaderValue?, @JvmField val decoration: TextDecorationValue?, @JvmField val unused: Any?,
    @JvmField val text: String?, @JvmField val letterSpacingLength: Long, @JvmField val letterSpacing: LetterSpacingValue?,
    @JvmField val shadow: ShadowValue?, @JvmField val platformStyle: PlatformStyleValue?, @JvmField val background: Long,
    @JvmField val geometric: TextGeometric?, @JvmField val composeShadow: ComposeShadow?, @JvmField val defaults: Int,
)

/** Compose's Offset (x, y). */
class Offset(@JvmField val x: Float, @JvmField val y: Float)

/** An Offset packed in a long: x's float bits high, y's low. */
class PackedOffset(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun areEqual(first: Long, second: Long) = first == second

        @JvmStatic
        fun describe(packed: Long) =
            "Offset(${Float.fromBits((packed shr 32).toInt())}, ${Float.fromBits(packed.toInt())})"
    }

    /** The packed value under the name the animated offset reads. */
    @JvmField val packed = packedValue
}

/** Compose's Color(argb: Int): the colour's bits in the high half. */
object ColorLongs {
    @JvmStatic
    fun fromInt(argb: Int): Long = argb.toLong() shl 32
}

object ProtoFields {
    @JvmField val sizeDescriptor = Saver { SizeValue(it as Int) }
    @JvmField val spacingDescriptor = Saver { SpacingValue(it as Int) }
    @JvmField val longValueDescriptor = Saver { LongValue(it as Long) }
    @JvmField val colorSpaceDescriptor = Saver(::ColorSpace)
    @JvmField val curveDescriptor = Saver(::Curve)
    @JvmField val fontStyleDescriptor = Saver { FontStyleValue(it as Int) }
    @JvmField val fontFamilyDescriptor = Saver(::FontFamilyValue)
    @JvmField val fontLoaderDescriptor = Saver(::FontLoaderValue)
    @JvmField val textDecorationDescriptor = Saver(::TextDecorationValue)
    @JvmField val letterSpacingDescriptor = Saver(::LetterSpacingValue)
    @JvmField val shadowDescriptor = Saver(::ShadowValue)
    @JvmField val platformStyleDescriptor = Saver(::PlatformStyleValue)
    @JvmField val textGeometricDescriptor = Saver(::TextGeometric)
    @JvmField val composeShadowDescriptor = Saver { it as ComposeShadow }
}

/** ComposeShadow's colour, hash and text helpers. */
object UiElements {
    @JvmStatic
    fun colorOf(argb: Long): Long = argb shl 32

    /**
     * The app's content card (ComposeBlockLambda case 1; its body is not in the first commit): a clickable
     * card with its label, a 2:3 poster for films and series ([poster]) or a wide card, and its artwork.
     */
    @JvmStatic
    fun contentCard(poster: Boolean, item: Clickable, artwork: PainterSource, palette: Palette?, modifier: ModifierChain, composer: ComposeContext, changed: Int) =
        composer.holder("Card", ClickModifier(modifier as Modifier, item.onClick, item.label), {
            text = item.label
            value = if (poster) "poster" else "wide"
        }) { composer.emit("Image", null) { value = artwork.url } }
}

object ULongs {
    @JvmStatic
    fun equalValues(first: Long, second: Long) = first == second
}


object StringBuilders {
    @JvmStatic
    fun start(vararg parts: String): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}
