package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Looks for a newer build (the check is UpdateCheckCoroutine's type 7) and publishes it in
 * [availableUpdate]. Built by the dependency component as NetworkService.
 */
class UpdateChecker(client: OkHttpClient, private val scope: CoroutineScope) {
    /**
     * The program's client. When the system property [VERSION_URL_PROPERTY] is set (runs and
     * tests on this machine), the version document is fetched from that address instead.
     */
    @JvmField val httpClient: OkHttpClient = System.getProperty(VERSION_URL_PROPERTY)?.let { address ->
        client.newBuilder().addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(address).build()) }.build()
    } ?: client
    @JvmField var lastCheckedAt = 0L
    @JvmField val json = JsonCodec(Json { ignoreUnknownKeys = true })
    @JvmField val availableUpdate: MutableStateFlow<UpdateInfo?> = MutableStateFlow(null)

    /** A fresh check always runs; otherwise only once [CHECK_INTERVAL_MS] has passed since the last one. */
    fun check(fresh: Boolean): Job? {
        if (!fresh && System.currentTimeMillis() - lastCheckedAt < CHECK_INTERVAL_MS) return null
        return scope.launch(Dispatchers.IO) { invokeSuspending(UpdateCheckCoroutine(7, null, this@UpdateChecker), this) }
    }

    companion object {
        const val CHECK_INTERVAL_MS = 6 * 60 * 60 * 1000L
        const val VERSION_URL_PROPERTY = "update.versionUrl"
    }
}
