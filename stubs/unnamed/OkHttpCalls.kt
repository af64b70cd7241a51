// Stands in for OkHttp's request/call classes as the decompiled files call them, handing on to
// okhttp3: Request.Builder (h5: G and the property l = url, l() = cacheControl, x = header), Request
// (ir3), a call and its execute (kn3.e), Response (cs3: o = code, A = isSuccessful, r = body, whose
// l() = string()) and
// CacheControl (bx: n = FORCE_NETWORK).
package unnamed

import java.io.Closeable
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/** [marker] is the compiler's mask of the defaulted constructor slots. */
class h5(@Suppress("UNUSED_PARAMETER") marker: Byte) {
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

class ir3(builder: h5) {
    @JvmField val request: Request = builder.builder.build()
}

class kn3(private val client: OkHttpClient, private val request: ir3) {
    fun e() = cs3(client.newCall(request.request).execute())
}

class cs3(private val response: Response) : Closeable {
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
