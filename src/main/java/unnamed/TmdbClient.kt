package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.OkHttpClient

/** A poster and a backdrop found for a film or series. */
data class FullscreenPlayerResult(val poster: String?, val backdrop: String?)

typealias ArtworkResult = FullscreenPlayerResult

/** TMDB refused the API key (HTTP 401). */
class TmdbAuthException(message: String) : Exception(message)

typealias fj = FullscreenPlayerResult

/**
 * The TMDB poster search (ResumableLambda's variant 13): the first result with a poster, its w342
 * poster and w780 backdrop. [apiBase] and [imageBase] stand for TMDB's own addresses, which the
 * search names; a run or test points them elsewhere, by default the host that the system property
 * [BASE_URL_PROPERTY] names (under TMDB's paths), else TMDB's.
 */
open class TmdbClient(
    httpClient: OkHttpClient,
    private val apiBase: String = local("3/search/") ?: API,
    private val imageBase: String = local("t/p/") ?: IMAGES,
) {
    /** The client the search sends through: requests to [API] go to [apiBase]. */
    @JvmField val httpClient: OkHttpClient = if (apiBase == API) httpClient else httpClient.newBuilder()
        .addInterceptor { chain ->
            val url = chain.request().url.toString()
            chain.proceed(if (!url.startsWith(API)) chain.request()
                else chain.request().newBuilder().url(apiBase + url.removePrefix(API)).build())
        }.build()
    @JvmField val json = JsonCodec(Json { ignoreUnknownKeys = true })

    suspend fun fetch(apiKey: String, title: String, tv: Boolean, requestedYear: String?): FullscreenPlayerResult? =
        withContext(Dispatchers.IO) {
            val found = invokeSuspending(ResumableLambda(apiKey, this@TmdbClient, tv, title, requestedYear, null), this) as fj?
            found?.let { fj(it.poster?.replace(IMAGES, imageBase), it.backdrop?.replace(IMAGES, imageBase)) }
        }

    companion object {
        private const val API = "https://api.themoviedb.org/3/search/"
        private const val IMAGES = "https://image.tmdb.org/t/p/"
        const val BASE_URL_PROPERTY = "tmdb.baseUrl"

        private fun local(path: String) = System.getProperty(BASE_URL_PROPERTY)?.let { "$it/$path" }

        /** The string value of [key], or null when it is absent, JSON null or not a string. */
        @JvmStatic
        fun stringOrNull(item: JsonObject, key: String): String? =
            (item[key] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull
    }
}

/** Splits a channel name into the title searched and a year it carries, e.g. "Dune (2021)". */
object ResultMapper {
    class Search(val title: String, val year: String?)

    private val trailingYear = Regex("^(.*?)[\\s.\\-]*[(\\[]?((?:19|20)\\d{2})[)\\]]?\\s*$")

    fun parse(name: String): Search {
        val match = trailingYear.find(name.trim())
        val title = match?.groupValues?.get(1)?.trim()
        return if (title.isNullOrEmpty()) Search(name.trim(), null) else Search(title, match.groupValues[2])
    }
}
