// Stands in for Kotlin's compiled-coroutine machinery as the decompiled files call it:
// BaseContinuationImpl (ContinuationBase: invokeSuspend drives a state machine and its outcome
// resumes the completion), the raw result of a resumed frame (a value, or ResultFailure), and
// ResultKt.throwOnFailure (CoroutineSupport / Checks).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ContinuationBase(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Runs the state machine from its label with the raw [result] of the step it waited for. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome =
            try {
                invokeSuspend(result.fold({ it }, { ResultFailure(it) }))
            } catch (e: Throwable) {
                completion?.resumeWith(Result.failure(e))
                return
            }
        if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(Result.success(outcome))
    }
}

/** A failed step's outcome, as a resumed frame receives it. */
open class ResultFailure(@JvmField val exception: Throwable)

object CoroutineSupport {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is ResultFailure) throw result.exception
    }
}

/**
 * throwOnFailure and the throw of a `when` that matched no branch (unreachable); built with a
 * kind, the merged lambda the update dialog passes as its spaced column's alignment (kind 5).
 */
class Checks(kind: Byte) {
    companion object {
        @JvmStatic
        fun throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)

        @JvmStatic
        fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

        /** require(false) { message }. */
        @JvmStatic
        fun fail(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    }
}

/** Kotlin's COROUTINE_SUSPENDED marker. */
object CoroutineMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.Unit as the decompiled files name it. */
object UnitResult {
    @JvmField
    val INSTANCE: Unit = Unit
}

/** The continuation a suspend lambda resumes when it ends. */
typealias CompletionContinuation = Continuation<Any?>

/** Kotlin's Function1, as a decompiled lambda implements it. */
interface UnaryFunction {
    fun invoke(value: Any?): Any?
}

/** Kotlin's SuspendLambda of the given arity. */
abstract class UnarySuspendLambda(@JvmField val arity: Int, completion: CompletionContinuation?) : ContinuationBase(completion)

/** Runs a frame-style suspend function from a real suspend function: [start] gets the frame to pass on. */
suspend fun callFrameStyle(start: (ContinuationBase) -> Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { cont ->
        @Suppress("UNCHECKED_CAST")
        start(object : ContinuationBase(cont as Continuation<Any?>) {
            override fun invokeSuspend(result: Any?): Any? {
                CoroutineSupport.throwOnFailure(result)
                return result
            }
        })
    }
