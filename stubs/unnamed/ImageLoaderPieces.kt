// Stands in for the Coil 3 pieces that IptvApp.createImageLoader names: the singleton loader
// factory (ImageLoaderSource), ImageLoader.Builder (ImageLoaderBuilder: its context, component
// registry and extras) and the loader it builds (ImageLoaderHandle), ComponentRegistry
// (ImageComponents), Extras.Builder/Extras.Key and two option keys, the crossfade factory
// (NumericOption), OkHttpNetworkFetcherFactory's network-client lambda (DeferredValue kind 11),
// the Uri data type (ImageDataSource) and toImmutableList (AppUtilKt.immutableListCopy).
// Nothing loads images headless: no job reaches these.
package unnamed

import android.content.Context

/** Coil's SingletonImageLoader.Factory. */
interface ImageLoaderSource {
    fun createImageLoader(context: Context): ImageLoaderHandle
}

/** The built image loader: its context, components and options. */
class ImageLoaderHandle(@JvmField val context: Context, @JvmField val components: ImageComponents?,
                        @JvmField val extras: Map<ExtrasKey, Any?>)

/** ImageLoader.Builder; its value is the context. */
class ImageLoaderBuilder(value: Any?, kind: Byte) : ContextHolder(value, kind) {
    @JvmField
    var componentRegistry: ImageComponents? = null

    @JvmField
    var extras: Any = ExtrasBuilder()

    fun build(): ImageLoaderHandle = ImageLoaderHandle(value as Context, componentRegistry, (extras as ExtrasBuilder).map.toMap())
}

/** ComponentRegistry: interceptors, mappers, keyers, fetcher factories (with their data type), decoder factories. */
class ImageComponents(@JvmField val interceptors: List<Any?>, @JvmField val mappers: List<Any?>, @JvmField val keyers: List<Any?>,
                      @JvmField val fetcherFactories: List<Any?>, @JvmField val decoderFactories: List<Any?>)

class ExtrasBuilder {
    @JvmField
    val map: MutableMap<ExtrasKey, Any?> = LinkedHashMap()
}

class ExtrasKey(@JvmField val default: Any?)

/** An image request's option key (guess: its transition factory, none by default). */
object RequestOptionKeys {
    @JvmField
    val key = ExtrasKey(null)
}

/** The image loader's option key (guess: its transition factory, none by default). */
object LoaderOptionKeys {
    @JvmField
    val key = ExtrasKey(null)
}

/** CrossfadeTransition.Factory of the given duration (guess). */
class NumericOption(@JvmField val durationMillis: Int)

/** Coil's Uri: the data type the HTTP fetcher is registered for. */
class ImageDataSource

/**
 * Kind 11 is OkHttpNetworkFetcherFactory's `{ callFactory().asNetworkClient() }`: the call factory
 * that the source gives serves as the network client.
 */
/**
 * Two merged shapes: a lambda `(source, kind)` (kind 11: Coil's `{ callFactory() }`) and a value
 * resolved later from `source` and `key` (UpdateCheckCoroutine type 4).
 */
class DeferredValue(@JvmField val source: Any?, @JvmField val key: Any?) : ZeroArgFunction {
    constructor(source: Any?, kind: Byte) : this(source, kind as Any?)

    @JvmField var value: Any? = null

    override fun invoke(): Any? =
        if (key == 11.toByte()) (source as ZeroArgFunction).invoke() else throw IllegalStateException("DeferredValue kind $key")
}

