// Stands in for the library pieces MovieDetailsViewModel calls by other names: kotlinx.coroutines'
// StateFlow (StateFlow), asStateFlow and stateIn (SharedUtils), SharingStarted.WhileSubscribed
// (WhileSubscribedPolicy) and lifecycle-viewmodel's
// viewModelScope (AndroidViewUtils).
package unnamed

import java.io.Closeable
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

interface StateFlow<T> : kotlinx.coroutines.flow.StateFlow<T>

private class StateFlowView<T>(flow: kotlinx.coroutines.flow.StateFlow<T>) : StateFlow<T>, kotlinx.coroutines.flow.StateFlow<T> by flow

object SharedUtils {
    @JvmStatic
    fun <T> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = StateFlowView(flow.asStateFlow())

    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> =
        StateFlowView(flow.stateIn(scope, started, initial))

    /** Compose's Color(argb): the colour's bits in the high word. */
    @JvmStatic
    fun color(argb: Long) = UiElements.colorOf(argb)
}

class WhileSubscribedPolicy(stopTimeoutMillis: Long, replayExpirationMillis: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)

object AndroidViewUtils {
    private val scopes = WeakHashMap<BaseViewModel, CoroutineScope>()

    /** The model's scope on the main thread, cancelled when the model is cleared. */
    @JvmStatic
    fun viewModelScope(model: BaseViewModel): CoroutineScope = synchronized(scopes) {
        scopes.getOrPut(model) {
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            synchronized(model.closeables.lock) { model.closeables.items.add(Closeable { scope.cancel() }) }
            scope
        }
    }

    /** The view an AndroidView holder shows; no screen of the headless host makes one. */
    @JvmStatic
    fun getHostView(holder: ViewHolderC): AndroidViewHost = throw UnsupportedOperationException("AndroidView")

    /** colorResource: the resource's colour as a Compose colour. */
    @JvmStatic
    fun resolveColor(context: android.content.Context, id: Int) = ColorLongs.fromInt(context.getColor(id))
}
