// Stands in for the kotlinx.coroutines flow operators LiveScheduleJob names, handing on to them:
// transformLatest (FlowMerge), distinctUntilChanged (FlowOperators.wrap), conflate (StagedFlow
// kind 1, a guess), flowOf(value) (SingleValueFlow), emitAll into a
// collector in explicit-continuation form (FlowSupport), and a FlowCollector seen as that form
// (CollectorScope, for the flatMapLatest body a view model runs).
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

object FlowMerge {
    @JvmStatic
    fun transformLatest(flow: Flow<Any?>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): Flow<Any?> =
        flow.transformLatest(transform)
}

object FlowOperators {
    @JvmStatic
    fun wrap(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}

class StagedFlow(flow: Flow<Any?>, val kind: Byte) : Flow<Any?> by flow.conflate()

class SingleValueFlow(value: Any?, val kind: Byte) : Flow<Any?> by flowOf(value)

object FlowSupport {
    suspend fun emitAll(scope: SourceScope, flow: Flow<Any?>) {
        flow.collect { value -> suspendCoroutineUninterceptedOrReturn<Any?> { scope.collect(value, it) } }
    }
}

class CollectorScope(private val collector: FlowCollector<Any?>) : SourceScope {
    override fun collect(value: Any?, continuation: Continuation<*>?): Any? =
        startSuspending(continuation) { collector.emit(value) }
}
