// Stands in for the androidx.window and Compose pieces that CallableTask kind 11 names: the window
// metrics calculators by SDK level (bounds of the current window), their bounds, the packed
// IntSize/Size/DpSize conversions, Compose's Density (DensityConverter) and the size pair result.
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

class ViewRequest(@JvmField val view: View)

object FlagChecker {
    /** Equality of two packed values (Compose's inline value classes compare their bits). */
    @JvmStatic
    fun isSame(a: Long, b: Long): Boolean = a == b
}

/** androidx.window's WindowMetricsCalculator companion. */
object MetricsRegistry

/** The calculator configuration: the density helper androidx.window passes on (the bounds below do not use it). */
class ScreenConfig(@JvmField val mode: Any?)

object ScreenHolder {
    @JvmField
    val CONFIG = ScreenConfig(null)
}

class WindowBounds(private val rect: Rect) {
    fun toRect(): Rect = Rect(rect)
}

class WindowMetricsResult(@JvmField val bounds: WindowBounds)

abstract class MetricsCalculator {
    abstract fun computeMetrics(context: Context, mode: Any?): WindowMetricsResult
}

/** API 30 and up: the window manager's current window metrics. */
open class MetricsCalculatorApi30 : MetricsCalculator() {
    override fun computeMetrics(context: Context, mode: Any?): WindowMetricsResult =
        WindowMetricsResult(WindowBounds(context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds))

    companion object {
        @JvmField
        val INSTANCE = MetricsCalculatorApi30()
    }
}

class MetricsCalculatorApi34 : MetricsCalculatorApi30() {
    companion object {
        @JvmField
        val INSTANCE = MetricsCalculatorApi34()
    }
}

/** Before API 30: the display metrics' size. */
class MetricsCalculatorLegacy : MetricsCalculator() {
    override fun computeMetrics(context: Context, mode: Any?): WindowMetricsResult {
        val metrics = context.resources.displayMetrics
        return WindowMetricsResult(WindowBounds(Rect(0, 0, metrics.widthPixels, metrics.heightPixels)))
    }

    companion object {
        @JvmField
        val INSTANCE = MetricsCalculatorLegacy()
    }
}

private fun packFloats(width: Float, height: Float): Long =
    width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xffffffffL)

private fun Long.high(): Float = Float.fromBits((this shr 32).toInt())

private fun Long.low(): Float = Float.fromBits((this and 0xffffffffL).toInt())

object SizeConversions {
    /** IntSize.toSize(): the packed int sides as packed floats. */
    @JvmStatic
    fun toFloatSize(intSize: Long): Long = packFloats((intSize shr 32).toInt().toFloat(), (intSize and 0xffffffffL).toInt().toFloat())
}

/** Compose's Density: dp times density is px. Sizes are packed floats, width high. */
class DensityConverter(private val density: Float) {
    fun pxToDp(size: Long): Long = packFloats(size.high() / density, size.low() / density)

    fun dpToPx(size: Long): Long = packFloats(size.high() * density, size.low() * density)
}

/** The window size in px (packed ints) and dp (packed floats). */
class SizeResult(@JvmField val px: Long, @JvmField val dp: Long)
