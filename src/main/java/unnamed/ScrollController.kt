/*
 * Drives scrolling along one axis for a scrollable node. It converts between packed two-axis
 * offsets and single main-axis floats, applies reversal, and runs scroll and fling work under a
 * scroll priority. dispatchScroll gives the nested-scroll parent the first share of a delta,
 * scrolls by what remains on the main axis, notifies the view's scroll listeners, then offers the
 * leftover to the parent. performFling and settleScroll handle the velocity phase, and isAnimating
 * is true while a fling runs.
 */
package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrollController(
    var scrollState: ScrollableState,
    var flingBehavior: FlingEffect?,
    var scope: FlingStrategy,
    var orientation: Orientation,
    var reverse: Boolean,
    var layoutInfo: NestedScrollDispatcher,
    val viewHolder: ScrollableNode,
    val settings: ScrollSettings
) {
    var flingInfo: ScrollScope = ScrollDefaults.noOpScope
    var isAnimating: Boolean = false
    var phase: Byte = 1
    val nestedListener: ScrollNestedConnection = ScrollNestedConnection(this)
    val scrollObserver = ScrollCallback(this, 1.toByte())

    fun reverseIfNeeded(n: Float): Float = if (reverse) n * -1.0f else n

    fun reverseOffset(offset: Long): Long =
        if (reverse) Offset.times(-1.0f, offset) else offset

    /**
     * Decides which component of a packed offset (x in the high 32 bits, y in the low 32) counts
     * as main-axis motion. When the angle from the x axis is at least 45 degrees, only y counts,
     * and only for a vertical controller. Otherwise only x counts, and only for a horizontal
     * controller. For example, (3, 4) gives 4 when vertical and 0 when horizontal.
     */
    fun mainAxisVelocity(offset: Long): Float {
        val crossAxis = Math.abs(java.lang.Float.intBitsToFloat(offset.toInt()))
        val mainAxis = Math.abs(java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
        val angle = Math.atan2(crossAxis.toDouble(), mainAxis.toDouble()).toFloat()
        val isHorizontal = orientation == Orientation.Horizontal
        return if (angle.toDouble() >= 0.7853981633974483)
            if (orientation == Orientation.Vertical) java.lang.Float.intBitsToFloat(offset.toInt()) else 0.0f
        else
            if (isHorizontal) java.lang.Float.intBitsToFloat((offset shr 32).toInt()) else 0.0f
    }

    /**
     * Packs a main-axis value into an offset with zero on the cross axis. The value goes in the
     * high 32 bits when horizontal and in the low 32 bits when vertical. A zero input returns 0L
     * directly.
     */
    fun packOffset(f: Float): Long {
        if (f == 0.0f) return 0L
        val isHorizontal = orientation == Orientation.Horizontal
        val bits = java.lang.Float.floatToRawIntBits(f).toLong()
        val zeroBits = java.lang.Float.floatToRawIntBits(0.0f).toLong()
        return if (isHorizontal) (bits shl 32) or (zeroBits and 0xFFFFFFFFL)
        else (zeroBits shl 32) or (bits and 0xFFFFFFFFL)
    }

    /**
     * Reads the main-axis float back out of a packed offset; it is the inverse of packOffset for
     * the same orientation.
     */
    fun extractMainAxis(offset: Long): Float = java.lang.Float.intBitsToFloat(
        (if (orientation == Orientation.Horizontal) offset shr 32 else offset and 0xFFFFFFFFL).toInt()
    )

    fun runWithPriority(
        priority: ScrollPriority,
        block: Function2<*, *, *>,
        continuation: ContinuationBase
    ): Any? {
        // The block is wrapped so that it runs inside scrollState.scroll at the given priority.
        // Any outcome that is not a suspension is reported as Unit.
        val outcome = scrollState.scroll(priority, PriorityScrollBlock(24.toByte(), null, this, block), continuation)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }

    fun performFling(offset: Long, continuation: ContinuationBase): Any? {
        val frame = if (continuation is FlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            FlingContinuation(this, continuation)
        }
        val result = frame.result
        val holder: LongHolder
        when (frame.label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                holder = LongHolder()
                holder.value = offset
                // isAnimating is cleared on every way out: on a throw during the first step, on a
                // failed resumption, and after a normal finish.
                isAnimating = true
                val outcome: Any?
                try {
                    val task = FlingTask(this, holder, offset, null)
                    frame.holder = holder
                    frame.label = 1
                    outcome = runWithPriority(ScrollPriority.Default, task, frame)
                } catch (e: Throwable) {
                    isAnimating = false
                    throw e
                }
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                holder = frame.holder
                try {
                    CoroutineSupport.throwOnFailure(result)
                } catch (e: Throwable) {
                    isAnimating = false
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        isAnimating = false
        // The holder starts as the requested velocity and is handed to FlingTask, so the returned
        // VelocityValue carries whatever value the task leaves in it.
        return VelocityValue(holder.value)
    }

    fun dispatchScroll(controller: ScrollScope, velocity: Long, source: Int): Long {
        // The parent consumes its share first. For example, with a delta of (0, 30) and a parent
        // that takes (0, 10), 20 is left for this node.
        val flingResult = layoutInfo.node?.parent()?.preScroll(source, velocity) ?: 0L
        val remaining = Offset.minus(velocity, flingResult)
        // Only the main-axis part of the remainder is used. It is reversed if needed, reduced to
        // one float, scrolled, then packed and reversed back, so the consumed amount is expressed
        // in the caller's direction.
        val mainAxis = reverseOffset(
            packOffset(
                controller.scrollBy(
                    extractMainAxis(
                        reverseOffset(
                            if (orientation == Orientation.Horizontal) Offset.copy(remaining, 0.0f, 1)
                            else Offset.copy(remaining, 0.0f, 2)
                        )
                    )
                )
            )
        )
        val host: ModifierNode = viewHolder
        if (host.isAttached) {
            val viewTreeObserver: ViewTreeObserver =
                (NodeUtils.requireView(host) as ComposeHostView).viewTreeObserver
            // Notifies scroll-changed listeners through the hidden ViewTreeObserver method
            try {
                // The reflected method is looked up once and kept on ComposeHostView for later
                // calls. Any exception from the lookup or the call is swallowed, and the scroll
                // carries on.
                var method: Method? = ComposeHostView.dispatchOnScrollChangedMethod
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    ComposeHostView.dispatchOnScrollChangedMethod = method
                }
                method!!.invoke(viewTreeObserver)
            } catch (ignored: Exception) {
            }
        }
        // Whatever this node did not consume is offered to the parent after the scroll. The
        // parent's first share, this node's scroll and the parent's second share together make the
        // returned total.
        val nestedResult = layoutInfo.node?.parent()?.postScroll(
            source, mainAxis, Offset.minus(remaining, mainAxis)
        ) ?: 0L
        return Offset.plus(Offset.plus(flingResult, mainAxis), nestedResult)
    }

    fun settleScroll(
        velocity: Long,
        applyReverse: Boolean,
        settleController: SuspendLambdaBase
    ): Any? {
        // When applyReverse is set, a DefaultFlingStrategy scope skips the settle entirely.
        if (applyReverse) {
            if (scope is DefaultFlingStrategy) return Unit
        }
        val converter = VelocityValue.copy(velocity, 0.0f, 0.0f, if (orientation == Orientation.Horizontal) 1 else 2)
        val fling = FlingSettleTask(this, null)
        val behavior = flingBehavior
        val suspended = COROUTINE_SUSPENDED
        // The configured fling behaviour is used only while the state can still scroll or a fling
        // is in progress. Otherwise the settle task runs directly, with the velocity as its
        // starting velocity.
        if (behavior != null && canFling()) {
            val outcome = behavior.applyToFling(converter, fling, settleController)
            if (outcome === suspended) {
                return outcome
            }
        } else {
            val dragFling = FlingSettleTask(this, settleController)
            dragFling.initialVelocity = converter
            val outcome = dragFling.invokeSuspend(Unit)
            if (outcome === suspended) {
                return outcome
            }
        }
        return Unit
    }

    /**
     * True when the state can scroll in either direction, or when the fling behaviour reports a
     * fling in progress.
     */
    fun canFling(): Boolean {
        if (scrollState.canScrollForward() || scrollState.canScrollBackward()) return true
        val fb = flingBehavior
        return fb?.isInProgress() == true
    }
}
