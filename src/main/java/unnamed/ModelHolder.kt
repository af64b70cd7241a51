package unnamed

import kotlinx.coroutines.CoroutineScope

/** Holds the coroutine scope that CallableTask kind 1 cancels. */
class ModelHolder(@JvmField val scope: CoroutineScope)
