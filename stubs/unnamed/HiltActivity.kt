// Stands in for Hilt's activity-side runtime, under the names MainActivity and HiltViewModelFactory
// use: ApplicationContextModule (its context as l), ActivityComponentManager (ActivityComponentHolder),
// ActivityRetainedComponentManager (RetainedComponentManager) and its view model
// (RetainedComponentViewModel, made by HiltViewModelFactory kind 0 as RetainedComponentModel), the
// factory ActivityRetainedComponentManager hands the provider (ActivityModelFactory =
// HiltViewModelFactory kind 0), and HiltViewModelFactory's outer factory (InjectingModelFactory).
package unnamed

import android.content.Context
import com.alvaria.player.MainActivity

class ApplicationContextModule(@JvmField val l: Context)

open class RetainedComponentViewModel(@JvmField val component: RetainedComponent, @JvmField val holder: ValidationResult) : BaseViewModel()

class RetainedComponentModel(component: RetainedComponent, holder: ExtrasHandle) : RetainedComponentViewModel(component, holder)

class ActivityModelFactory(activity: MainActivity, kind: Byte) : HiltViewModelFactory(activity, kind)

class RetainedComponentManager(@JvmField val activity: MainActivity) {
    @JvmField val owner: BaseComponentActivity = activity
    @Volatile private var component: RetainedComponent? = null

    fun getDi(): RetainedComponent {
        component?.let { return it }
        synchronized(this) {
            component?.let { return it }
            val provider = ContextHolder(owner.getModelStore(), ActivityModelFactory(activity, 0), PreviousIcon.defaultExtras(owner))
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + RetainedComponentViewModel::class.java.canonicalName
            return (provider.get(ClassRefs.of(RetainedComponentViewModel::class.java), key) as RetainedComponentViewModel).component
                .also { component = it }
        }
    }
}

class ActivityComponentHolder(@JvmField val hostActivity: MainActivity) {
    @JvmField val retainedManager = RetainedComponentManager(hostActivity)
    @JvmField var savedStateHolder: ValidationResult? = null
    @Volatile private var component: Any? = null

    /**
     * Unlike Hilt's ActivityComponentManager, this stub never checks that the activity's
     * application is a Hilt component holder before building the component; it builds it straight
     * from the retained component.
     */
    fun getDi(): Any {
        component?.let { return it }
        synchronized(this) {
            component?.let { return it }
            val retained = retainedManager.getDi()
            return ActivityEntryPointImpl(retained.singletonComponent, retained, hostActivity).also { component = it }
        }
    }
}

class InjectingModelFactory(private val keys: ModelKeySet, private val delegate: ModelFactory,
                            private val dependencies: ComponentDependencies) : ModelFactory {
    override fun create(c: Class<*>, extras: ExtrasMap): BaseViewModel =
        if (keys.contains(c.name)) HiltViewModelFactory(dependencies, 1).create(c, extras) else delegate.create(c, extras)
}
