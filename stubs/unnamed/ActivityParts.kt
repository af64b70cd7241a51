// Stands in for the small AndroidX and Kotlin pieces MainActivity's lines call by other names:
// activity-compose's DefaultActivityContentLayoutParams (ContentLayout), ContextCompat.registerReceiver
// (ReceiverCompat), repeatOnLifecycle (LifecycleHelpers, LifecycleState), the
// view-tree owner lookups (LifecycleOwnerLookup, IconCatalog, KeyEventUtils), Compose's
// mutableStateOf for the activity's own states (StateFactory, ObservableState), and the
// compiled suspend-lambda base that MainActivityStartup extends (StartupLambdaBase, BinaryFunction).
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import com.kanapetv.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object ContentLayout {
    @JvmField val DEFAULT_LAYOUT_PARAMS = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

object ReceiverCompat {
    /** [flags] 4 is RECEIVER_NOT_EXPORTED. */
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) =
        context.registerReceiver(receiver, filter, flags)
}

object LifecycleHelpers {
    /**
     * repeatOnLifecycle: runs [block] each time the lifecycle reaches [state], cancels it when the
     * lifecycle falls below, and returns once the lifecycle is destroyed.
     */
    @JvmStatic
    suspend fun repeatWhile(lifecycle: ActivityLifecycle, state: LifecycleState, block: StartupLambdaBase) {
        if (lifecycle.currentState == LifecycleState.DESTROYED) return
        coroutineScope {
            withContext(Dispatchers.Main.immediate) {
                var job: Job? = null
                var observer: ((LifecycleState) -> Unit)? = null
                try {
                    suspendCancellableCoroutine<Unit> { cont ->
                        observer = { current ->
                            if (current >= state && job == null) {
                                job = this@coroutineScope.launch { block.create(NoCompletion, this).invokeSuspend(Unit) }
                            } else if (current < state) {
                                job?.cancel()
                                job = null
                            }
                            if (current == LifecycleState.DESTROYED && cont.isActive) cont.resume(Unit)
                        }
                        lifecycle.addObserver(observer!!)
                    }
                } finally {
                    job?.cancel()
                    observer?.let { lifecycle.removeObserver(it) }
                }
            }
        }
    }
}

/** The completion a lambda started from a launch is created with; it is never resumed here. */
object NoCompletion : Continuation<Any?> {
    override val context = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {}
}

/** Kotlin's SuspendLambda as MainActivityStartup.kt (source-style Kotlin) extends it: it imports this as SuspendLambdaBase. */
abstract class StartupLambdaBase(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) {
    abstract fun create(continuation: Continuation<Any?>, value: Any?): StartupLambdaBase

    abstract suspend fun invokeSuspend(o: Any?): Any?
}

interface BinaryFunction {
    suspend fun invoke(scope: Any?, continuation: Any?): Any?
}

private fun ownerTag(view: View, id: Int): Any? {
    var current: Any? = view
    while (current is View) {
        current.getTag(id)?.let { return it }
        current = current.parent
    }
    return null
}

object LifecycleOwnerLookup {
    @JvmStatic
    fun findLifecycleOwner(view: View): Any? = ownerTag(view, R.id.view_tree_lifecycle_owner)
}

object IconCatalog {
    @JvmStatic
    fun findViewModelStoreOwner(view: View): Any? = ownerTag(view, R.id.view_tree_view_model_store_owner)

    /** SettingsDialogLambda mode 23's icon, guessed the search field's leading icon. */
    @JvmStatic
    fun icon() = ImageVector("Filled.Search")
}

object KeyEventUtils {
    @JvmStatic
    fun findSavedStateRegistryOwner(view: View): Any? = ownerTag(view, R.id.view_tree_saved_state_registry_owner)

    /** Navigation's SavedStateHandle.toRoute: the route's arguments decoded with its serializer. */
    @JvmStatic
    fun decodeArgs(handle: SavedState, route: kotlin.reflect.KClass<*>): Any? =
        kotlinx.serialization.json.Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
            kotlinx.serialization.serializer(route.java),
            kotlinx.serialization.json.JsonObject(handle.values.mapValues { (_, value) ->
                when (value) {
                    null -> kotlinx.serialization.json.JsonNull
                    is Number -> kotlinx.serialization.json.JsonPrimitive(value)
                    is Boolean -> kotlinx.serialization.json.JsonPrimitive(value)
                    else -> kotlinx.serialization.json.JsonPrimitive(value.toString())
                }
            }),
        )

    @JvmStatic
    fun starIcon() = ImageVector("Filled.Star")
}

/** A state of the activity that the content reads; a change asks the content host for a new pass. */
class ObservableState(initial: Any?) {
    @Volatile var value: Any? = initial
        set(value) {
            if (field != value) {
                field = value
                listeners.forEach { it.run() }
            }
        }
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Runnable>()

    fun observe(listener: Runnable) {
        listeners.add(listener)
    }
}

object StateFactory {
    @JvmStatic
    fun createState(initial: Any?): ObservableState = ObservableState(initial)

    /** Compose's mutableStateOf: a change asks the composer that is composing for a new pass. */
    @JvmStatic
    fun mutableStateOf(initial: Any?) = MutableStateRef(initial, checkNotNull(composing) { "mutableStateOf outside a composition" })
}
