// Stands in for Kotlin's compiled suspend lambdas as the decompiled files name them, on the
// machinery of ContinuationBase.kt: Continuation (sd0, j = resumeWith), SuspendLambda (sj4: r = create,
// u = invokeSuspend), Function2 (ld1: g = invoke), ResultKt.throwOnFailure (iz1.C),
// Result.Failure (is3), CoroutineScope (df0) and FlowCollector (w61; SourceScope in explicit-
// continuation form), SuspendLambda as SuspendLambdaBase, KotlinNothingValueException
// (UnreachableStateException); the start of such a lambda from a real coroutine (invokeSuspending)
// and a suspending call made with an explicit continuation (startSuspending); Continuation,
// SuspendLambda (SuspendLambda2: create, invokeSuspend) and ResultKt.throwOnFailure under their own
// names.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** kotlin.coroutines.Continuation as the decompiled Java files name it. */
interface Continuation : kotlin.coroutines.Continuation<Any?>

interface sd0 : unnamed.Continuation {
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

/** SuspendLambda with `create(completion, value)` and `invokeSuspend`, as TaskCoroutine extends it. */
abstract class SuspendLambda2(arity: Int, completion: unnamed.Continuation?) : UnarySuspendLambda(arity, completion), unnamed.Continuation {
    abstract fun create(completion: unnamed.Continuation?, value: Any?): unnamed.Continuation
}

object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)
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

/** SuspendLambda as RefreshTablesContinuation extends it (create(completion, value)). */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation<*>?) :
    UnarySuspendLambda(arity, @Suppress("UNCHECKED_CAST") (completion as CompletionContinuation?)) {
    open fun create(continuation: Continuation<*>?, arg: Any?): Continuation<*> =
        throw UnsupportedOperationException("create has not been overridden")
}

/** FlowCollector in explicit-continuation form (emit as collect(value, continuation)). */
interface SourceScope {
    fun collect(value: Any?, continuation: Continuation<*>?): Any?
}

/** Kotlin's KotlinNothingValueException: a call typed Nothing returned. */
class UnreachableStateException : RuntimeException()

/** Runs [block] with [completion] as its continuation: its result, or COROUTINE_SUSPENDED. */
fun startSuspending(completion: Continuation<*>?, block: suspend () -> Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
