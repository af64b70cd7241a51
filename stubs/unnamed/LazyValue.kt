// Stands in for Kotlin's lazy { } (SynchronizedLazyImpl): the value is made once, on first use.
package unnamed

open class LazyValue(private var initializer: (() -> Any?)?) : Lazy<Any?> {
    private var cached: Any? = null

    override val value: Any?
        @Synchronized get() {
            initializer?.let {
                cached = it()
                initializer = null
            }
            return cached
        }

    override fun isInitialized(): Boolean = initializer == null

    /** The value under dagger's Lazy name, as CallableTask kind 28 reads it. */
    fun get(): Any? = value
}
