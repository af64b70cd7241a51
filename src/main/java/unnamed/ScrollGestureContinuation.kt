/*
 * Runs one of four scroll gesture steps on a ScrollableNode's controller, chosen by kind. Kind 0
 * scrolls by an offset, and kind 1 runs a UserScrollTask at user-input priority. Kinds 2 and 3
 * settle a velocity, with and without applyReverse. Each instance runs its step once: resumed is
 * set before the call that may suspend, so a later resumption only checks the result and returns.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrollGestureContinuation : SuspendLambdaBase, Function2<Any?, Continuation<*>?, Any?> {

    val kind: Byte
    val owner: ScrollableNode
    /**
     * Holds the packed offset for kinds 0 and 1, and the value passed as velocity to settleScroll
     * for kinds 2 and 3.
     */
    var offset: Long = 0L
    var resumed: Boolean = false

    constructor(owner: ScrollableNode, offset: Long, continuation: Continuation<*>?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        this.owner = owner
        this.offset = offset
    }

    /**
     * Kind 0 takes an Offset and starts a new instance with its packed value. Other kinds take a
     * TaskScope, which create does not keep, and copy this instance's offset and kind.
     */
    override fun invoke(value: Any?, continuation: Continuation<*>?): Any? {
        return when (kind) {
            0.toByte() -> {
                val o = (value as Offset).packedValue
                val cont = ScrollGestureContinuation(owner, continuation)
                cont.offset = o
                cont.invokeSuspend(Unit)
            }
            else -> {
                val cont = create(continuation, value as TaskScope) as ScrollGestureContinuation
                cont.invokeSuspend(Unit)
            }
        }
    }

    override fun create(continuation: Continuation<*>?, arg: Any?): Continuation<*> = when (kind) {
        0.toByte() -> {
            val cont = ScrollGestureContinuation(owner, continuation)
            cont.offset = (arg as Offset).packedValue
            cont
        }
        else -> ScrollGestureContinuation(owner, offset, continuation, kind)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.owner
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0.toByte() -> {
                if (resumed) {
                    CoroutineSupport.throwOnFailure(result)
                    // Kind 0 returns the scroll result itself, while every other kind returns
                    // Unit.
                    return result
                }
                CoroutineSupport.throwOnFailure(result)
                resumed = true
                return ScrollDefaults.scrollByOffset(owner.scrollController, offset, this)
            }
            1.toByte() -> {
                if (resumed) {
                    CoroutineSupport.throwOnFailure(result)
                    return Unit
                }
                CoroutineSupport.throwOnFailure(result)
                val controller = owner.scrollController
                val task = UserScrollTask(offset, null)
                resumed = true
                if (controller.runWithPriority(ScrollPriority.UserInput, task, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2.toByte() -> {
                if (resumed) {
                    CoroutineSupport.throwOnFailure(result)
                    return Unit
                }
                CoroutineSupport.throwOnFailure(result)
                val controller = owner.scrollController
                resumed = true
                if (controller.settleScroll(offset, true, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                if (resumed) {
                    CoroutineSupport.throwOnFailure(result)
                    return Unit
                }
                CoroutineSupport.throwOnFailure(result)
                val controller = owner.scrollController
                resumed = true
                if (controller.settleScroll(offset, false, this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }

    /**
     * Builds a kind 0 instance whose offset stays 0 until the caller sets it.
     */
    constructor(owner: ScrollableNode, continuation: Continuation<*>?) : super(2, continuation) {
        this.kind = 0.toByte()
        this.owner = owner
    }
}
