// Stands in for the Paging and flow pieces ProgramRepository names: PagingConfig (PagingOptions),
// a settings-derived flow (ValueFlow, Objects2.asValueFlow = distinctUntilChanged), the paged
// result flow (PagingFlow, which ProgramRepository.kt imports as TransitionState) and transformLatest (FlowOps).
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class PagingOptions {
    @JvmField var pageSize: Int = 0
}

typealias ValueFlow = Flow<Any?>

/** The paged result flow; ProgramRepository.kt names it TransitionState (another class's name in Java). */
typealias PagingFlow = Flow<Any?>

object Objects2 {
    /** Intrinsics.areEqual (ValueConverter). */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second

    /** kotlinx.serialization's `.nullable` on a found class's serializer (ValueConverter case 17). */
    @JvmStatic
    fun wrap(info: ClassInfo): Any = info

    @JvmStatic
    fun asValueFlow(flow: Flow<Any?>): ValueFlow = flow.distinctUntilChanged()
}

object FlowOps {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun transformLatest(flow: Flow<Any?>, step: FlowStep): PagingFlow =
        flow.transformLatest { emitAll(step.dataSource.invoke(it) as Flow<Any?>) }
}
