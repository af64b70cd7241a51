// Stands in for Kotlin's compiled suspend lambdas as the decompiled files name them, on the
// machinery of ContinuationBase.kt: Continuation (sd0, j = resumeWith), SuspendLambda (sj4: r = create,
// u = invokeSuspend), Function2 (ld1: g = invoke), ResultKt.throwOnFailure (iz1.C),
// Result.Failure (is3), CoroutineScope (df0) and FlowCollector (w61); and the start of such a
// lambda from a real coroutine (invokeSuspending), and a suspending call made with an explicit
// continuation (startSuspending).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

interface sd0 : Continuation<Any?> {
    /** resumeWith as compiled code calls it: [result] is the value or its ResultFailure. */
    fun j(result: Any?) = resumeWith(if (result is ResultFailure) Result.failure(result.exception) else Result.success(result))
}

interface ld1 {
    fun g(receiver: Any?, completion: Any?): Any?
}

abstract class sj4(arity: Int, completion: sd0?) : UnarySuspendLambda(arity, completion), sd0 {
    /** A fresh copy of this lambda bound to [value], resuming [completion] when it ends. */
    abstract fun r(completion: sd0?, value: Any?): sd0

    abstract fun u(result: Any?): Any?

    override fun invokeSuspend(result: Any?): Any? = u(result)

    /** The coroutine context this lambda runs in. */
    val m: CoroutineContext get() = context
}

object iz1 {
    @JvmStatic
    fun C(result: Any?) = CoroutineSupport.throwOnFailure(result)
}

class is3(exception: Throwable) : ResultFailure(exception)

interface df0 : CoroutineScope {
    fun l(): CoroutineContext = coroutineContext
}

interface w61 : FlowCollector<Any?> {
    /** emit([value]) resumed through [completion]. */
    fun n(value: Any?, completion: sd0?): Any? = startSuspending(completion) { emit(value) }
}

private class Completion(continuation: Continuation<Any?>) : sd0, Continuation<Any?> by continuation

private class Scope(scope: CoroutineScope) : df0, CoroutineScope by scope

/** Runs [lambda] as `suspend CoroutineScope.() -> Any?` with [scope] as its receiver. */
suspend fun invokeSuspending(lambda: ld1, scope: CoroutineScope): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        @Suppress("UNCHECKED_CAST")
        lambda.g(scope as? df0 ?: Scope(scope), Completion(continuation as Continuation<Any?>))
    }

/** Runs [block] with [completion] as its continuation: its result, or COROUTINE_SUSPENDED. */
fun startSuspending(completion: Continuation<*>?, block: suspend () -> Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
