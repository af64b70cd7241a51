// Stands in for the cache pieces CallableTask names: Coil's memory cache as built for an image
// loader (kind 23: LruConfig, LruMap, BitmapCacheStore; ContextHolder carries the context, and is
// also the ViewModelProvider that MainActivity builds) and
// DataStore's registry of the files in use (kind 19: CacheRegistry).
package unnamed

/**
 * A value (here the image loader's context) under the name ContextHolder; with a store, a factory
 * and extras it is androidx's ViewModelProvider: one model per key, made by the factory on first use.
 */
open class ContextHolder(@JvmField val value: Any?, @JvmField val kind: Byte) {
    constructor(store: ModelStore, factory: ModelFactory, extras: ExtrasMap) : this(arrayOf(store, factory, extras), -1)

    fun get(modelClass: ClassRef, key: String): BaseViewModel {
        val (store, factory, extras) = value as Array<*>
        store as ModelStore
        val existing = store[key]
        if (modelClass.jClass.isInstance(existing)) return existing!!
        val creation = ModelExtras()
        creation.values.putAll((extras as ExtrasMap).values)
        creation.values[CreationKeys.VIEW_MODEL_KEY] = key
        return (factory as ModelFactory).create(modelClass.jClass, creation).also { store.put(key, it) }
    }
}

class LruConfig {
    @JvmField var maxSize: Long = 0
    @JvmField var sizeOf: CallbackFunction? = null
    @JvmField var cache: LruMap? = null
}

class LruMap {
    @JvmField var config: LruConfig? = null
    @JvmField var entries: LinkedHashMap<Any?, Any?>? = null
    @JvmField var maxSize: Long = 0
}

/** The strong memory cache over the LRU map. */
class BitmapCacheStore(@JvmField val config: LruConfig, @JvmField val sizeOf: CallbackFunction)

/** DataStore's active files (absolute paths) and the lock around them. */
object CacheRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val entries: MutableSet<String> = LinkedHashSet()
}
