package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** A poster and a backdrop found for a film or series. */
data class FullscreenPlayerResult(val poster: String?, val backdrop: String?)

typealias ArtworkResult = FullscreenPlayerResult

/** TMDB refused the API key (HTTP 401). */
class TmdbAuthException(message: String) : Exception(message)

/**
 * The TMDB poster search (the body ResumableLambda's variant 13 holds): the first result with a
 * poster, its w342 poster and w780 backdrop. [apiBase] and [imageBase] are TMDB's own addresses;
 * a run or test points them elsewhere.
 */
open class TmdbClient(
    @JvmField val httpClient: OkHttpClient,
    private val apiBase: String = "https://api.themoviedb.org/3/search/",
    private val imageBase: String = "https://image.tmdb.org/t/p/",
) {
    @JvmField val json = Json { ignoreUnknownKeys = true }

    suspend fun fetch(apiKey: String, title: String, tv: Boolean, requestedYear: String?): FullscreenPlayerResult? =
        withContext(Dispatchers.IO) {
            // Keys that look like a JWT are sent as a bearer token instead of a query parameter.
            val bearer = apiKey.startsWith("eyJ")
            val url = (apiBase + if (tv) "tv" else "movie").toHttpUrl().newBuilder()
                .addQueryParameter("query", title)
                .addQueryParameter("language", "fr-FR")
                .addQueryParameter("include_adult", "false")
            if (requestedYear != null) url.addQueryParameter(if (tv) "first_air_date_year" else "year", requestedYear)
            if (!bearer) url.addQueryParameter("api_key", apiKey)
            val request = Request.Builder().url(url.build()).header("Accept", "application/json")
            if (bearer) request.header("Authorization", "Bearer $apiKey")
            httpClient.newCall(request.build()).execute().use { response ->
                if (response.code == 401) throw TmdbAuthException("Cl\u00e9 TMDB refus\u00e9e")
                if (!response.isSuccessful) return@use null
                val root = json.parseToJsonElement(response.body.string()) as? JsonObject
                val match = (root?.get("results") as? JsonArray)
                    ?.firstOrNull { it is JsonObject && stringOrNull(it, "poster_path") != null } as? JsonObject
                    ?: return@use null
                FullscreenPlayerResult(
                    poster = stringOrNull(match, "poster_path")?.let { imageBase + "w342" + it },
                    backdrop = stringOrNull(match, "backdrop_path")?.let { imageBase + "w780" + it },
                )
            }
        }

    companion object {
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
