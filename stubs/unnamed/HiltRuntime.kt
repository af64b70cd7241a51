// Stands in for the Hilt/Dagger runtime the generated component and MainActivity call by other
// names: GeneratedComponentManager (DiComponentHolder), ApplicationComponentManager
// (AppComponentManager, over a ComponentSupplier), DoubleCheck, the view-model key set and
// map builder (ModelKeySet, IndexedMap, Validation), the assisted-factory map (AssistedRegistry),
// the cleared listener, the initializer entry of InitializerViewModelFactory, the
// SavedStateHandleHolder (ValidationResult, ExtrasHandle), and kotlin's precondition errors
// (ErrorUtils, Problems, CommonUtils).
package unnamed

interface DiComponentHolder {
    fun getDi(): Any
}

interface ComponentSupplier {
    fun get(): Any
}

class AppComponentManager(private val supplier: ComponentSupplier) {
    @Volatile private var component: Any? = null
    private val lock = Any()

    fun getDi(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: supplier.get().also { component = it }
        }
    }
}

/** One instance, made on first get. */
class DoubleCheck(provider: DependencySupplier) : DaggerProvider {
    private var provider: DependencySupplier? = provider
    @Volatile private var instance: Any? = null

    override fun get(): Any? {
        instance?.let { return it }
        synchronized(this) {
            if (instance == null) {
                instance = provider!!.get()
                provider = null
            }
            return instance
        }
    }
}

class ModelKeySet(names: Collection<String>) : Set<String> by names.toSet()

class IndexedMap(expectedSize: Int) {
    private val map = LinkedHashMap<String, Any?>(expectedSize)

    fun put(key: String, value: Any?): IndexedMap = apply { map[key] = value }

    fun build(unmodifiable: Boolean): Map<String, Any?> = if (unmodifiable) java.util.Collections.unmodifiableMap(map) else map
}

object Validation {
    @JvmStatic
    fun checkNonNegative(name: String, value: Int): Int = value.also { require(it >= 0) { "$name cannot be negative but was: $it" } }
}

object AssistedRegistry {
    @JvmField val factories: Map<Class<*>, Any?> = emptyMap()
}

class ClearedListener {
    fun onCleared() {}
}

class InitializerEntry(@JvmField val modelClass: ClassRef, @JvmField val initializer: OneArgFunction?)

open class ValidationResult(@JvmField var extras: ExtrasMap?) {
    @JvmField val isComponentActivity: Boolean = extras != null
}

class ExtrasHandle(extras: ExtrasMap?) : ValidationResult(extras)

object ErrorUtils {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** Kotlin's error(message). */
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    /** Kotlin's NoWhenBranchMatchedException. */
    @JvmStatic
    fun unexpectedCase(): Nothing = throw NoWhenBranchMatchedException()
}

object Problems {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalArgumentException(message)
}

object CommonUtils {
    @JvmStatic
    fun concat(a: String, b: Any?): String = a + b

    /** A data class's hashCode step: (hash + value's hash) * factor. */
    @JvmStatic
    fun hashLong(hash: Int, factor: Int, value: Long) = (hash + value.hashCode()) * factor
}
