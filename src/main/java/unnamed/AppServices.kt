package unnamed

import android.content.Context
import java.io.File
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/** The settings DataStore's file (kind 0): files/datastore/settings.preferences_pb. */
class SettingsFileProducer(private val context: Context, private val kind: Byte) : () -> File {
    override fun invoke(): File = File(context.applicationContext.filesDir, "datastore/settings.preferences_pb")
}

/** Sends the User-Agent of the settings with every request that names none. */
class SettingsInterceptor(private val settings: DaggerProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("User-Agent") != null) return chain.proceed(request)
        val userAgent = (settings.get() as SettingsRepository).currentSettings().userAgent
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build())
    }
}

/** The TMDB client as the component builds it (slot 16). */
class NetworkFetcher(client: OkHttpClient) : TmdbClient(client)

/** The device identity as the component builds it (slot 18). */
class ContextHelper(context: Context) : DeviceProvider(context)
