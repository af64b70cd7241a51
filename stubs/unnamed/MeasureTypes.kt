// Stands in for Compose UI's measuring types that MeasurePolicy.java's intrinsic defaults name
// (MeasureScope, IntrinsicMeasureScope, MeasureResult, IntrinsicMeasureRequest, mv1 = IntrinsicMinMax,
// IntrinsicDimension, ConstraintsUtil = Constraints(), IntrinsicMeasureScopeImpl, LayoutDirection,
// ClampedBox = Placeable). The headless host measures nothing, so they are never run.
package unnamed

enum class LayoutDirection { Ltr, Rtl }

interface IntrinsicMeasureScope {
    fun getLayoutDirection(): LayoutDirection
}

/** Also BoxWithConstraints' scope, whose constraints and density ComposeRenderer's row reads. */
abstract class MeasureScope(@JvmField val constraints: Long = 0L, @JvmField val density: Density = Density(1f)) : IntrinsicMeasureScope

interface MeasureResult {
    fun getWidth(): Int
    fun getHeight(): Int
}

class ClampedBox

enum class mv1 { Min, Max }

enum class IntrinsicDimension { Width, Height }

class IntrinsicMeasureRequest(measurable: Measurable, minMax: mv1, dimension: IntrinsicDimension, kind: Byte)

class IntrinsicMeasureScopeImpl(scope: IntrinsicMeasureScope, private val direction: LayoutDirection) : MeasureScope() {
    override fun getLayoutDirection() = direction
}

object ConstraintsUtil {
    @JvmStatic
    @JvmName("create\$default")
    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long = 0L

    /** Nothing is measured headless: no height bound. */
    @JvmStatic
    fun hasBoundedHeight(constraints: Long) = false

    @JvmStatic
    fun maxHeight(constraints: Long) = Int.MAX_VALUE
}
