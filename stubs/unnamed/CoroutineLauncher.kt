// Stands in for the kotlinx.coroutines entry points that the decompiled files call by other names:
// MutableStateFlow(...) (newStateFlow), withContext(...) with an explicit continuation
// (runInContext), asStateFlow (FlowUtils.asReadOnly), Dispatchers.IO (DispatcherHolder.io),
// Dispatchers.Main (DispatcherHolder.main), and
// the box a suspend lambda's value travels in (ResultBox).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

object CoroutineLauncher {
    @JvmStatic
    fun <T> newStateFlow(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)

    /** withContext([context], [block]) resumed through [continuation]; COROUTINE_SUSPENDED while it runs. */
    @JvmStatic
    fun <T> runInContext(context: CoroutineContext, block: suspend (CoroutineScope) -> T, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { withContext(context) { block(this) } })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)
    }
}

object FlowUtils {
    @JvmStatic
    fun <T> asReadOnly(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}

object DispatcherHolder {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    /** Dispatchers.Main, read as `main.immediate`. */
    @JvmField
    val main = MainDispatchers()
}

class ResultBox(@JvmField val value: Any?)
