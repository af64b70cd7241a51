package unnamed

/** An access-ordered map that the source repository keeps and clears when a source changes. */
class LruCache(
    initialCapacity: Int,
    loadFactor: Float,
    accessOrder: Boolean,
    val kind: Int,
) : LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)
