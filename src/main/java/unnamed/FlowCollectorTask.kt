package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Returns a task that collects [flow] into [target]; [mode] 0 uses collector mode 1,
 * any other value collector mode 3.
 */
internal fun <T> flowCollectorTask(
  flow: Flow<T>,
  target: CollectorTarget,
  mode: Byte,
): suspend CoroutineScope.() -> Unit = {
  when (mode.toInt()) {
    // Only mode 0 selects collector mode 1. Every other byte, negative ones included, selects 3.
    0 -> flow.collect(ForwardingCollector(target, 1))
    else -> flow.collect(ForwardingCollector(target, 3))
  }
}
