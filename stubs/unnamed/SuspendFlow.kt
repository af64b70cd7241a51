// Stands in for kotlinx.coroutines' flow { } builder (SafeFlow): a cold flow that runs its block
// for each collector.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuspendFlow(private val block: suspend (FlowCollector<Any?>) -> Unit, val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = block(collector)
}
