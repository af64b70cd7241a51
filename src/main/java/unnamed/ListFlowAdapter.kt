/*
 * Wraps a SharedFlow, exposing its replay cache unchanged, and on collect subscribes with a
 * SubscribedFlowCollector built from the downstream collector and transform.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SubscribedFlowCollector

class ListFlowAdapter<T>(
    private val source: SharedFlow<T>,
    private val transform: suspend FlowCollector<T>.() -> Unit,
) : SharedFlow<T> {
    override val replayCache: List<T>
        get() = source.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        source.collect(SubscribedFlowCollector(collector, transform))
    }
}
