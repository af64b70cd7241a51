/*
 * Forwards each collected value downstream, tagged with this instance's fixed index, in one of two
 * ways chosen by kind. With kind 0 the value is wrapped in an IndexedItem and sent to a
 * SharedChannel, and the coroutine then yields once before returning. Any other kind needs the
 * value to be a FlowItem; it wraps it in an IndexedWrapper and passes it to another SourceScope's
 * collect. Each branch keeps its progress in its own continuation frame, so a suspended send or
 * collect resumes at the right step.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowTransform(
    val source: Any?,
    val index: Int,
    val kind: Byte
) : SourceScope {

    override fun collect(value: Any?, continuation: Continuation<*>?): Any? {
        val index = this.index
        val source = this.source
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0.toByte() -> {
                // A frame whose label has the sign bit set is this call being resumed, and
                // clearing the bit restores the step to resume at. Any other continuation gets a
                // fresh frame that wraps it as the caller.
                val frame = if (continuation is IndexedEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    IndexedEmitContinuation(this, continuation)
                }
                val result = frame.result
                when (frame.label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val target: SendTarget = source as SharedChannel
                        val item = IndexedItem(index, value)
                        frame.label = 1
                        if (target.send(frame, item) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    2 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Once the send is done, label 2 marks the yield step, so a resumption there
                // returns Unit without sending the item a second time.
                frame.label = 2
                if (CoroutineSupport.yieldOnce(frame) !== suspended) {
                    return Unit
                }
                return suspended
            }
            else -> {
                val frame = if (continuation is WrappedEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    WrappedEmitContinuation(this, continuation)
                }
                val result = frame.result
                when (frame.label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val downstream = source as SourceScope
                        // This cast throws ClassCastException if the value is not a FlowItem.
                        val we = IndexedWrapper(index, value as FlowItem)
                        frame.label = 1
                        if (downstream.collect(we, frame) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
