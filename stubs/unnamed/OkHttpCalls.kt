// Stands in for OkHttp's request/call classes as the decompiled files call them, handing on to
// okhttp3: Request.Builder (h5: G and the property l = url, l() = cacheControl, x = header), Request
// (ir3), a call and its execute (kn3.e), Response (cs3: o = code, A = isSuccessful, r = body, whose
// l() = string()) and CacheControl (bx: n = FORCE_NETWORK); the same under the names TaskCoroutine
// uses: RequestBuilder, HttpRequest, HttpCall, HttpResponse (successful, code, headers, body),
// ResponseBody, CachePolicy, HttpDates (the Date header's parse) and Closeables (kotlin.io's
// closeFinally, as CloseUtils has it).
package unnamed

import java.io.Closeable
import java.util.Date
import okhttp3.Headers
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/** [marker] is the compiler's mask of the defaulted constructor slots. */
open class h5(@Suppress("UNUSED_PARAMETER") marker: Byte) {
    @JvmField val builder = Request.Builder()

    fun G(url: String) {
        builder.url(url)
    }

    var l: pn1? = null
        set(value) {
            field = value
            builder.url(value!!.url)
        }

    fun x(name: String, value: String) {
        builder.header(name, value)
    }

    fun l(cacheControl: bx) {
        builder.cacheControl(cacheControl.control)
    }
}

open class ir3(builder: h5) {
    @JvmField val request: Request = builder.builder.build()
}

open class kn3(protected val client: OkHttpClient, protected val request: ir3) {
    fun e() = cs3(client.newCall(request.request).execute())
}

open class cs3(protected val response: Response) : Closeable {
    @JvmField val o: Int = response.code
    @JvmField val A: Boolean = response.isSuccessful
    @JvmField val r = Body(response.body)

    override fun close() = response.close()

    class Body(private val body: ResponseBody) {
        fun l(): String = body.string()
    }
}

class bx(@JvmField val control: CacheControl) {
    companion object {
        @JvmField val n = bx(CacheControl.FORCE_NETWORK)
    }
}

class RequestBuilder(marker: Byte) : h5(marker) {
    fun url(url: String) = G(url)

    fun cachePolicy(policy: bx) = l(policy)
}

object CachePolicy {
    @JvmField val NETWORK = bx.n
}

class HttpRequest(builder: h5) : ir3(builder)

class HttpCall(client: OkHttpClient, request: ir3) : kn3(client, request) {
    fun execute() = HttpResponse(client.newCall(request.request).execute())
}

class HttpResponse(response: Response) : cs3(response) {
    @JvmField val successful = response.isSuccessful
    @JvmField val code = response.code
    @JvmField val headers: Headers = response.headers
    @JvmField val body = ResponseBody(response.body)
}

/** The response's body under its own name; reads go to the wrapped body. */
class ResponseBody(private val body: okhttp3.ResponseBody) : okhttp3.ResponseBody() {
    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun source() = body.source()
}

object HttpDates {
    @JvmStatic
    fun parse(value: String): Date? = Headers.headersOf("Date", value).getDate("Date")
}

object Closeables {
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) = CloseUtils.closeFinally(closeable, cause)
}
