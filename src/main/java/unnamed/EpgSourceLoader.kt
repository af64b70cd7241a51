package unnamed

import android.util.Log
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.Locale
import java.util.zip.GZIPInputStream
import okhttp3.Request

/**
 * Chargement EPG pour une source donnée : HTTP → GZIP détecté → analyse du guide.
 * Les programmes sont filtrés sur la fenêtre [now-2h … now+36h] puis enregistrés en base.
 */
class EpgSourceLoader(
    private val repository: ChannelRepository,
    private val sourceId: Long,
    private val url: String
) {
    /** Renvoie le nombre de programmes enregistrés, 0 si la source est déjà en cours de chargement ou sans chaîne. */
    suspend fun load(): Result<Int> {
        // The set of loading sources is swapped with compare-and-set, retrying until no concurrent
        // update slipped in; each try checks the set it swaps, so two loads never both pass.
        val currentlyLoading = repository.epgLoading
        do {
            val prev = currentlyLoading.value
            if (sourceId in prev) return Result.success(0)
            val next = prev + sourceId
        } while (!currentlyLoading.compareAndSet(prev, next))
        return try {
            // Clé en minuscules → identifiant d'origine de la chaîne
            val channelKeys: Map<String, String> =
                repository.channelDao.getEpgChannelIds(sourceId).associateBy { it.lowercase(Locale.ROOT) }
            // Returning here still runs the finally block, so the source is released.
            if (channelKeys.isEmpty()) return Result.success(0)
            val now = System.currentTimeMillis()
            val cutoffPast = now - 2 * 60 * 60 * 1000L
            val cutoffFuture = now + 36 * 60 * 60 * 1000L
            val req = Request.Builder().url(url).build()
            var count = 0
            repository.httpClient.newCall(req).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                val items = ArrayList<ProgrammeEntity>(1000)
                val stream0 = BufferedInputStream(response.body.byteStream())
                // Détection GZIP par l'en-tête 1F 8B
                stream0.mark(2)
                val first = stream0.read()
                val second = stream0.read()
                stream0.reset()
                val isGzip = first == 0x1F && second == 0x8B
                val stream: InputStream = if (isGzip) GZIPInputStream(stream0, 65536) else stream0
                stream.use { rawStream ->
                    repository.filterEpg.parse(rawStream) { programme ->
                        val key = programme.channelKey.lowercase()
                        // Keeps programmes overlapping the window: one that ended an hour ago
                        // stays; one starting in 40 h is dropped.
                        if (key in channelKeys && programme.stopAtMillis > cutoffPast && programme.startAtMillis <= cutoffFuture) {
                            items.add(programme.copy(sourceId = sourceId))
                        }
                    }
                }
                // Old programmes are removed only once the whole guide is read, so a failed
                // request or a guide that breaks off keeps them.
                repository.programDao.deleteBySource(sourceId)
                if (items.isNotEmpty()) {
                    repository.programDao.insertAll(items)
                    count += items.size
                }
            }
            // Recorded even when no programme matched.
            repository.sourceDao.setEpgUpdatedAt(now, sourceId)
            repository.programDao.deleteEndedBefore(now - 6 * 60 * 60 * 1000L)
            Log.i("EpgRepository", "EPG source $sourceId : $count programmes")
            Result.success(count)
        } catch (e: Exception) {
            Log.w("EpgRepository", "EPG source $sourceId : ${LogRedactor.redact(e.message)}")
            Result.failure(e)
        } finally {
            // Runs on success, failure and early return alike.
            do {
                val prevFinally = currentlyLoading.value
                val nextFinally = prevFinally - sourceId
            } while (!currentlyLoading.compareAndSet(prevFinally, nextFinally))
        }
    }
}
