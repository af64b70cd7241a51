// Stands in for the Retrofit proxy that DependencyProvider slot 8 builds over RemoteApi (the jc0
// handler on the qs3 Retrofit instance): the same GET, made with OkHttp.
package unnamed

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpRemoteApi(private val client: OkHttpClient) : RemoteApi {

    override fun get(url: String, userAgent: String?): String {
        val request = Request.Builder().url(url)
        if (userAgent != null) request.header("User-Agent", userAgent)
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
            return response.body.string()
        }
    }
}
