// Stands in for the cache pieces CallableTask names: Coil's memory cache as built for an image
// loader (kind 23: LruConfig, LruMap, BitmapCacheStore; ContextHolder carries the context) and
// DataStore's registry of the files in use (kind 19: CacheRegistry).
package unnamed

/** A value (here the image loader's context) under the name ContextHolder. */
open class ContextHolder(@JvmField val value: Any?, @JvmField val kind: Byte)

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
