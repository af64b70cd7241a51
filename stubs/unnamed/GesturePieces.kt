// Stands in for the Compose and Kotlin pieces the player's drag gesture (BrightnessVolumeGesture,
// HomeMenuBuilder mode 1) calls by other names: pointerInput's detectDragGestures as a node handler
// the host drives (DragHandler; a move's PointerInputChange is DragState), Ref.FloatRef and
// Ref.ObjectRef (FloatBox, ControlModeRef), IntSize (SizeRef), State (StateValue),
// updateChangedFlags (ComposeKeys), the Filled.BrightnessMedium and VolumeUp icon caches
// (BrightnessIcons, VolumeIcons), SolidColor (SolidBrush) and the scroll state kind 0 passes on
// (ScrollPosition, no member used).
package unnamed

/**
 * detectDragGestures on a node, as the host drives it: [dragStart] at a [position] (an Offset) in a
 * node of [size], [dragStep] per move (its change and the move as an Offset), [dragEnd].
 */
interface DragHandler {
    fun dragStart(size: SizeRef, position: PackedSize)

    fun dragStep(change: DragState, delta: PackedOffset)

    fun dragEnd()
}

/** A move's pointer change; headless, no other gesture could take it once consumed. */
class DragState {
    fun consume() {}
}

class FloatBox : FloatHolder()

class ControlModeRef : ModeHolder()

/** An IntSize: width in the high 32 bits, height in the low ones. */
class SizeRef(packed: Long) : PackedSize(packed)

interface StateValue {
    val value: Any?
}

class ScrollPosition

class SolidBrush(color: Long) : SolidFill(color)

object ComposeKeys {
    @JvmStatic
    fun flags(flags: Int) = ChangedFlags.update(flags)
}

object BrightnessIcons {
    @JvmField var brightnessMedium: VectorIcon? = null
}

object VolumeIcons {
    @JvmField var volumeUp: VectorIcon? = null
}
