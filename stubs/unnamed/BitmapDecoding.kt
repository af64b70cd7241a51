// Stands in for the Coil 3 pieces of its BitmapFactoryDecoder that CallableTask kind 7 names: the
// decoder's request and options (BitmapRequest, DecodeOptions, OptionKey/OptionAccess and the
// option keys, TargetSize/PixelDimension, ScaleMode, PrecisionMode), the okio source chain
// (ExceptionCatchingSource, BufferedStream, a peeked copy, its InputStream), the EXIF reading
// (handed on to androidx.exifinterface), DecodeUtils.paint, SizeMath (computeDstSize) and the result.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.exifinterface.media.ExifInterface
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.Closeable
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteOrder

/** The decoder: its image source, options, parallelism lock and EXIF orientation strategy. */
class BitmapRequest(@JvmField val source: Any?, @JvmField val options: DecodeOptions,
                    @JvmField val parallelismLock: Any?, @JvmField val orientationPolicy: Any?)

/** Coil's ImageSource: opens the image's bytes. */
interface SourceHandle {
    fun openSource(): ImageProvider
}

/** The image's bytes as an okio Source. */
interface ImageProvider : Source {
    companion object {
        /** Spacer, under the name ComposeRenderer calls it: adds nothing. */
        @JvmStatic
        fun draw(composer: ComposerImpl, modifier: Modifier) = Spacers.spacer(composer, modifier)
    }
}

/** Coil's ExifOrientationStrategy. */
interface OrientationPolicy

/** Keeps the exception a read threw, because BitmapFactory swallows it and returns null. */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    @JvmField
    var error: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long =
        try {
            super.read(sink, byteCount)
        } catch (e: Exception) {
            error = e
            throw e
        }
}

/** okio's buffer() over a source. */
class BufferedStream(source: Source) : Closeable {
    @JvmField
    val buffered: BufferedSource = source.buffer()

    override fun close() = buffered.close()
}

/** A peeked copy of a buffered source: reading it consumes nothing of the original. */
class InputStreamWrapper(stream: BufferedStream) : ForwardingSource(stream.buffered.peek())

/** BufferedSource.inputStream(). */
class DecodeStream(stream: BufferedStream, kind: Byte) : FilterInputStream(stream.buffered.inputStream())

/** Coil's ExifInterfaceInputStream, the stream ExifInterface reads. */
class ExifStream(delegate: InputStream) : FilterInputStream(delegate)

/** The EXIF tags of the image, read by androidx.exifinterface. */
class ExifReader(stream: InputStream) {
    private val exif = ExifInterface(stream)

    /** ExifInterface decodes each value with the file's own byte order, so none is kept here. */
    @JvmField
    val byteOrder: ByteOrder? = null

    fun findTag(name: String): ExifTag? = exif.getAttribute(name)?.let { ExifTag(it) }

    companion object {
        /** EXIF is read (the caller reads this and goes on either way). */
        @JvmField
        val enabled: Boolean = true
    }
}

class ExifTag(private val text: String) {
    /** Throws NumberFormatException on a value that is no integer. */
    fun intValue(order: ByteOrder?): Int = text.trim().toInt()
}

class ExifInfo(@JvmField val rotation: Int, @JvmField val flipped: Boolean) {
    companion object {
        @JvmField
        val NONE = ExifInfo(0, false)
    }
}

/** Coil's Extras.Key: a decode option and its default. */
class OptionKey(@JvmField val default: Any?)

object DecodeKeys {
    @JvmField val COLOR_SPACE = OptionKey(null)
    @JvmField val PREMULTIPLIED = OptionKey(true)
    @JvmField val BITMAP_CONFIG = OptionKey(Bitmap.Config.ARGB_8888)
    @JvmField val ALLOW_RGB565 = OptionKey(false)
}

object SizeKeys {
    /** Coil's default maximum bitmap size, 4096 x 4096. */
    @JvmField val MAX_SIZE = OptionKey(TargetSize(PixelDimension(4096), PixelDimension(4096)))
}

object OptionAccess {
    @JvmStatic
    fun getOption(options: DecodeOptions, key: OptionKey): Any? = options.extras[key] ?: key.default
}

/** Coil's Options as the decoder reads them. */
class DecodeOptions(@JvmField val context: Context, @JvmField val size: TargetSize, @JvmField val scale: ScaleMode,
                    @JvmField val precision: PrecisionMode, @JvmField val extras: Map<OptionKey, Any?>)

/** Coil's Size; a side that is no PixelDimension is undefined. */
class TargetSize(@JvmField val width: SizeDimension, @JvmField val height: SizeDimension)

abstract class SizeDimension

class PixelDimension(@JvmField val px: Int) : SizeDimension()

enum class ScaleMode { FILL, FIT }

enum class PrecisionMode { EXACT, INEXACT }

object DecodeUtils {
    @JvmField
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
}

object SizeMath {
    /**
     * The size to decode to, packed as width << 32 | height: the target's pixel sides (an undefined
     * side takes the source's), each at most the maximum size's pixel side.
     */
    @JvmStatic
    fun computeDstSize(srcWidth: Int, srcHeight: Int, size: TargetSize, scale: ScaleMode, maxSize: TargetSize): Long {
        var width = (size.width as? PixelDimension)?.px ?: srcWidth
        var height = (size.height as? PixelDimension)?.px ?: srcHeight
        (maxSize.width as? PixelDimension)?.let { width = minOf(width, it.px) }
        (maxSize.height as? PixelDimension)?.let { height = minOf(height, it.px) }
        return width.toLong() shl 32 or (height.toLong() and 0xffffffffL)
    }

    /** Compose's DpSize(width.dp, height.dp): the two sides' float bits, width high. */
    @JvmStatic
    fun packSize(width: Int, height: Int): Long =
        width.toFloat().toRawBits().toLong() shl 32 or (height.toFloat().toRawBits().toLong() and 0xffffffffL)
}

object CloseUtils {
    /** kotlin.io's closeFinally: a failure to close is added to [cause] rather than masking it. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) return closeable.close()
        try {
            closeable.close()
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
    }
}

/** Coil's Image over a drawable. */
class DecodedImage(@JvmField val drawable: Drawable)

class BitmapDecodeResult(@JvmField val image: DecodedImage, @JvmField val isSampled: Boolean)
