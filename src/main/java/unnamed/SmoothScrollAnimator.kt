/*
 * Scrolls toward the target held in spec, tracking the animated position in scrollState and
 * sending deltas through owner.dispatchScroll. On each pass, when not dragging and the gap is at
 * least threshold, it jumps one threshold-sized step at once and then tweens the rest. Otherwise
 * it dispatches the whole gap in one call. owner.awaitNextStep, or a restart request seen during a
 * frame, decides whether another pass runs. Because the targets are shared Ref holders, the target
 * can change while this runs.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

internal class SmoothScrollAnimator(
    private val spec: Ref.FloatRef,
    private val scrollState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val scroller: Ref.ObjectRef<ScrollGestureState>,
    private val threshold: Float,
    private val owner: ScrollController,
    private val stepSize: Float,
    private val scope: ScrollBounds,
) : suspend (ScrollScope) -> Unit {

    override suspend fun invoke(scrollScope: ScrollScope) {
        val keepGoing = Ref.BooleanRef()
        keepGoing.element = true
        while (keepGoing.element) {
            // The flag is cleared so that the loop ends unless the frame callback or awaitNextStep
            // sets it again.
            keepGoing.element = false
            val remaining = spec.element - scrollState.element.value
            if (!scroller.element.isDragging) {
                // A large gap moves one step at once and animates the rest.
                if (!(abs(remaining) < threshold)) {
                    val step = sign(remaining) * threshold
                    owner.dispatchScroll(scrollScope, step)
                    val previous = scrollState.element
                    val next = previous.copy(value = previous.value + step)
                    scrollState.element = next
                    // Duration is gap divided by stepSize, capped at 100. For example, a gap of
                    // 400 with stepSize 10 gives 40 ms, and a gap of 2000 gives 200, which is
                    // capped to 100.
                    var duration = (abs(spec.element - next.value) / stepSize).roundToInt()
                    if (duration > 100) {
                        duration = 100
                    }
                    val animation = scrollState.element
                    val targetValue = spec.element
                    val onFrame: AnimationScope<Float, AnimationVector1D>.() -> Unit = {
                        if (owner.shouldRestart(scroller, spec, scope)) {
                            keepGoing.element = true
                            cancelAnimation()
                        }
                    }
                    // Holding the previous frame's value makes each dispatch a delta, so the
                    // deltas add up to the distance animated.
                    val lastValue = Ref.FloatRef()
                    lastValue.element = animation.value
                    animation.animateTo(
                        targetValue,
                        tween(durationMillis = duration, easing = dw0.b),
                        true,
                    ) {
                        owner.dispatchScroll(scrollScope, value - lastValue.element)
                        lastValue.element = value
                        onFrame()
                    }
                    if (!keepGoing.element) {
                        // The wait is 50 minus the duration, e.g. 10 ms after a 40 ms tween, so
                        // tween and wait total 50 ms when the duration is under 50.
                        keepGoing.element = owner.awaitNextStep(scroller, spec, scope, scrollState, 50L - duration)
                    }
                    continue
                }
            }
            // When dragging, or when the gap is under threshold, the whole remaining gap is
            // dispatched in one call.
            owner.dispatchScroll(scrollScope, remaining)
            keepGoing.element = owner.awaitNextStep(scroller, spec, scope, scrollState, 50L)
        }
    }
}
