package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Looks for a newer build (the check is UpdateCheckCoroutine's type 7) and publishes it in
 * [availableUpdate]. Built by the dependency component as NetworkService.
 */
class UpdateChecker(@JvmField val httpClient: OkHttpClient, private val scope: CoroutineScope) {
    @JvmField var lastCheckedAt = 0L
    @JvmField val json = JsonCodec(Json { ignoreUnknownKeys = true })
    @JvmField val availableUpdate: rf4<UpdateInfo?> = stateCell(null)

    /** A fresh check always runs; otherwise only once [CHECK_INTERVAL_MS] has passed since the last one. */
    fun check(fresh: Boolean): Job? {
        if (!fresh && System.currentTimeMillis() - lastCheckedAt < CHECK_INTERVAL_MS) return null
        return scope.launch(Dispatchers.IO) { invokeSuspending(UpdateCheckCoroutine(7, null, this@UpdateChecker), this) }
    }

    companion object {
        const val CHECK_INTERVAL_MS = 6 * 60 * 60 * 1000L
    }
}
