/*
 * Debounces a flow with a timeout chosen per value. A producer coroutine forwards upstream values
 * through a channel, and a select loop keeps only the latest pending value. That value is emitted
 * once its timeout passes with no newer value arriving. A timeout of zero emits at once and a
 * negative one throws. When upstream completes, any pending value is flushed and the loop ends,
 * while an upstream error is rethrown. lastValue is null when nothing is pending, NULL for a
 * pending null, and DONE once finished.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

internal class DebounceCollector<T>(
    private val timeoutSelector: (T) -> Long,
    private val sink: Flow<T>,
) : suspend (CoroutineScope, FlowCollector<T>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope, downstream: FlowCollector<T>) {
        // Null values travel through the channel boxed as NULL.
        val values = scope.produce<Any>(capacity = 0) {
            sink.collect { value -> send(value ?: NULL) }
        }
        var lastValue: Any? = null
        while (true) {
            if (lastValue === DONE) {
                return
            }
            // The timeout is computed from whichever value is pending at the start of each pass.
            var timeoutMillis = 0L
            if (lastValue != null) {
                val current = lastValue
                timeoutMillis = timeoutSelector((if (current === NULL) null else current) as T)
                require(timeoutMillis >= 0L) { "Debounce timeout should not be negative" }
                // A zero timeout emits and clears the value right away, so the select below waits
                // only for the next value.
                if (timeoutMillis == 0L) {
                    val pending = lastValue
                    downstream.emit((if (pending === NULL) null else pending) as T)
                    lastValue = null
                }
            }
            select<Unit> {
                // The timeout clause is registered only while a value is pending. For example, if
                // a arrives with a 300 ms timeout and b arrives 100 ms later, b replaces a and a
                // is never emitted.
                if (lastValue != null) {
                    onTimeout(timeoutMillis) {
                        val pending = lastValue
                        lastValue = null
                        downstream.emit((if (pending === NULL) null else pending) as T)
                    }
                }
                values.onReceiveCatching { result ->
                    result.onSuccess { lastValue = it }.onFailure {
                        // An upstream failure is rethrown here, while a normal close emits the
                        // pending value, if any, and ends the loop.
                        it?.let { cause -> throw cause }
                        lastValue?.let { pending -> downstream.emit((if (pending === NULL) null else pending) as T) }
                        // Setting DONE makes the check at the top of the loop return.
                        lastValue = DONE
                    }
                }
            }
        }
    }
}
