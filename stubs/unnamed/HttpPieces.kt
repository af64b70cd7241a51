// Stands in for the OkHttp/Retrofit/Kotlin pieces DependencyProvider slots 0, 8, 9 and 12 inline:
// OkHttp's duration check (o85.b: seconds to milliseconds), kotlin's addAll/removeAll (c50),
// HttpUrl and its builder (pn1 with its path segments f and newBuilder f(), on1 with parse e,
// addQueryParameter b and build c), Retrofit's platform, callback
// executor and built-in converter (yb3, fw4, ya, vv), the Retrofit instance (qs3), its proxy
// handler (jc0, handing each call on to OkHttpRemoteApi), the precondition errors (j01, wn0) and
// the compiled coroutines' checks (j01.k: resume before invoke, j01.i: no when branch, wn0.k: a
// Nothing-typed call returned).
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.Executor
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object o85 {
    @JvmStatic
    fun b(seconds: Long): Int = java.util.concurrent.TimeUnit.SECONDS.toMillis(seconds).toInt()
}

object c50 {
    @JvmStatic
    fun Z(from: Collection<*>, to: MutableCollection<Any?>) {
        to.addAll(from)
    }

    @JvmStatic
    fun a0(list: MutableList<Any?>, predicate: OneArgFunction): Boolean = list.removeAll { predicate.invoke(it) as Boolean }
}

class pn1(@JvmField val url: HttpUrl) {
    @JvmField val f = ArrayList(url.pathSegments)

    fun f(): on1 = on1(url)

    override fun toString() = url.toString()
}

class on1(private var url: HttpUrl? = null) {
    fun b(name: String, value: String?): on1 = apply { url = url!!.newBuilder().addQueryParameter(name, value).build() }

    fun e(base: pn1?, text: String): on1 = apply { url = text.toHttpUrl() }

    fun c(): pn1 = pn1(url!!)
}

class ya : Executor {
    override fun execute(command: Runnable) = command.run()
}

open class fw4 {
    fun i(callbackExecutor: Executor?): List<Any?> = emptyList()

    fun j(): List<Any?> = emptyList()

    companion object {
        /** Brush.linearGradient, as the cards' covers call it. */
        @JvmStatic
        fun p(colors: List<*>) = g82(colors, null, 0L, 0L)
    }
}

object yb3 {
    @JvmField val a = ya()
    @JvmField val c = fw4()
}

/** Retrofit's built-in converters; the calls here hand back text as it comes. */
class vv(kind: Byte)

class qs3(@JvmField val client: okhttp3.OkHttpClient, @JvmField val baseUrl: pn1,
          @JvmField val converterFactories: List<Any?>, @JvmField val callAdapterFactories: List<Any?>)

class jc0(retrofit: qs3) : InvocationHandler {
    private val api = OkHttpRemoteApi(retrofit.client)

    /** The call's own exception is thrown as it is, not wrapped by reflection. */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = try {
        if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray()))
        else method.invoke(api, *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}

class j01(kind: Byte) { companion object {
    @JvmStatic
    fun g(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun k(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun i(): Nothing = throw NoWhenBranchMatchedException()
} }

object wn0 {
    @JvmStatic
    fun p(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

    @JvmStatic
    fun k(): Nothing = throw IllegalStateException("A call typed Nothing returned")
}

/** Room's driver type, which slot 6's unwrapped local names. */
interface ej4
