// Stands in for androidx.activity's ComponentActivity (BaseComponentActivity) and its
// ContextAwareHelper (ContextListenerRegistry), under the fields and members MainActivity reads:
// the context listeners run before Activity.onCreate, a LifecycleRegistry follows the callbacks,
// the view-model store and creation extras, the default view-model factory as a lazy value, and
// the picture-in-picture mode listeners. It hands on to android.app.Activity. Also androidx's
// LifecycleRegistry (ActivityLifecycle, LifecycleState), which the activity moves through its states.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.app.PictureInPictureModeChangedInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** An object that is told when the activity has its context (before Activity.onCreate). */
fun interface ContextAvailableListener {
    fun onContextAvailable(context: Context)
}

class ContextListenerRegistry {
    @JvmField var context: Context? = null
    @JvmField val listeners = CopyOnWriteArraySet<ContextAvailableListener>()

    fun dispatch(context: Context) {
        this.context = context
        for (listener in listeners) listener.onContextAvailable(context)
    }
}

enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

class ActivityLifecycle {
    var currentState = LifecycleState.INITIALIZED
        private set
    private val observers = CopyOnWriteArrayList<(LifecycleState) -> Unit>()

    fun addObserver(observer: (LifecycleState) -> Unit) {
        observers.add(observer)
        observer(currentState)
    }

    fun removeObserver(observer: (LifecycleState) -> Unit) {
        observers.remove(observer)
    }

    fun moveTo(state: LifecycleState) {
        currentState = state
        for (observer in observers) observer(state)
    }
}

open class BaseComponentActivity : Activity() {
    @JvmField val contextAwareHelper = ContextListenerRegistry()
    @JvmField val lifecycleRegistry = ActivityLifecycle()
    @JvmField val pictureInPictureListeners = CopyOnWriteArrayList<java.util.function.Consumer<PictureInPictureModeChangedInfo>>()
    @JvmField val defaultFactoryLazy: Lazy<ModelFactory> = lazy { SavedStateModelFactory() }
    private var modelStore: ModelStore? = null
    internal var scope: CoroutineScope? = null

    /** The store survives a configuration change through the non-configuration instance. */
    fun getModelStore(): ModelStore {
        modelStore?.let { return it }
        val store = (lastNonConfigurationInstance as? ModelStore) ?: ModelStore()
        modelStore = store
        return store
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainNonConfigurationInstance(): Any? = modelStore

    /** The creation extras a view model made for this activity receives. */
    fun getCreationExtras(): ModelExtras {
        val extras = ModelExtras()
        extras.values[CreationKeys.APPLICATION] = application
        extras.values[CreationKeys.DEFAULT_ARGS] = intent?.extras
        return extras
    }

    open fun getDefaultViewModelProviderFactory(): ModelFactory = defaultFactoryLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        contextAwareHelper.dispatch(this)
        super.onCreate(savedInstanceState)
        lifecycleRegistry.moveTo(LifecycleState.CREATED)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.moveTo(LifecycleState.STARTED)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.moveTo(LifecycleState.RESUMED)
    }

    override fun onPause() {
        lifecycleRegistry.moveTo(LifecycleState.STARTED)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.moveTo(LifecycleState.CREATED)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.moveTo(LifecycleState.DESTROYED)
        scope?.cancel()
        if (!isChangingConfigurations) modelStore?.clear()
        contextAwareHelper.context = null
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val info = PictureInPictureModeChangedInfo(isInPictureInPictureMode, newConfig)
        for (listener in pictureInPictureListeners) listener.accept(info)
    }
}

/** androidx.lifecycle's lifecycleScope: the main dispatcher, cancelled when the activity is destroyed. */
object KtxUtils {
    @JvmStatic
    fun lifecycleScope(owner: BaseComponentActivity): CoroutineScope =
        owner.scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { owner.scope = it }
}
