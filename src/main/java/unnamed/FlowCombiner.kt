package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects all [flows] concurrently and, once every flow has emitted at least once, passes the
 * latest value of each flow to [transform]. Updates already waiting in the channel are folded
 * into the same round; a second value from the same flow ends the round.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> combineFlows(
  collector: FlowCollector<R>,
  flows: Array<out Flow<T>>,
  arrayFactory: () -> Array<T?>?,
  transform: suspend FlowCollector<R>.(Array<T>) -> Unit,
): suspend CoroutineScope.() -> Unit = block@{
  val size = flows.size
  // With no flows the block ends at once and transform is never called.
  if (size == 0) return@block

  val latestValues = arrayOfNulls<Any?>(size)
  // NO_VALUE marks an unfilled slot so that a flow emitting null still counts as present.
  latestValues.fill(NO_VALUE, 0, size)
  val channel = Channel<CombineUpdate>(size)
  val nonClosed = AtomicInteger(size)
  var remainingAbsent = size

  for (i in 0 until size) {
    launch {
      try {
        flows[i].collect { value -> channel.send(CombineUpdate(i, value)) }
      } finally {
        // Only the last collector to finish closes the channel, which ends the receive loop below.
        if (nonClosed.decrementAndGet() == 0) {
          channel.close()
        }
      }
    }
  }

  // Slots start at 0 and epoch is incremented before the first receive, so no slot matches the
  // first round.
  val lastEpoch = ByteArray(size)
  var epoch: Byte = 0
  while (true) {
    ++epoch
    // A closed, drained channel yields null and ends the loop.
    var update = channel.receiveCatching().getOrNull() ?: break
    while (true) {
      val index = update.index
      val previous = latestValues[index]
      latestValues[index] = update.value
      if (previous === NO_VALUE) {
        remainingAbsent--
      }
      // A second value from the same flow in this round closes the round
      if (lastEpoch[index] == epoch) break
      lastEpoch[index] = epoch
      update = channel.tryReceive().getOrNull() ?: break
    }
    if (remainingAbsent == 0) {
      val results = arrayFactory()
      if (results == null) {
        // Without a factory, transform receives latestValues itself, which later rounds overwrite.
        transform(collector, latestValues as Array<T>)
      } else {
        (latestValues as Array<T?>).copyInto(results)
        transform(collector, results as Array<T>)
      }
    }
  }
}
