// Stands in for Compose's drag-gesture node and its packed Offset, as SuspendTask kind 0 starts
// a drag: onStart(scope, position).
package unnamed

import kotlinx.coroutines.CoroutineScope

interface GestureNode {
    suspend fun onStart(scope: CoroutineScope, position: PackedPosition)
}

/** An Offset packed in a Long (x in the high 32 bits, y in the low ones). */
class PackedPosition(@JvmField val packed: Long)
