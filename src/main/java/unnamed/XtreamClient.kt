/*
 * Talks to a server's player_api.php endpoint over HTTP and turns its JSON replies into the app's
 * model objects. Every request goes through fetchJson, which builds the URL from the credentials'
 * server address, username, password, an optional action and extra query parameters, fetches the
 * body through the injected HttpClient and parses it as JSON. List calls go through requestAction,
 * which turns either a JSON array or an object of objects into one JsonArray. Each item is then
 * parsed separately: entries without an id are dropped, and blank names get a numbered fallback.
 * Detail calls for series and VOD need an object root and try several spellings of the same keys;
 * the companion helpers check the server address and build playback URLs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class XtreamClient(private val client: HttpClient) {

    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /**
     * Runs the request on the IO dispatcher with no action, so the server answers with the account
     * and server blocks.
     */
    suspend fun login(u: ServerCredentials, action: String?): UserInfo {
        // The action argument is the User-Agent sent with the request (null: the client's own),
        // and no action query parameter is sent.
        val json = withContext(Dispatchers.IO) { fetchJson(u, null, emptyArray(), action) }
        // A root that is not an object and a missing user_info block both end in the same
        // AUTH_FAILED error.
        val userInfo = (json as? JsonObject)?.let { JsonHelper.getObject(it, "user_info") }
            ?: throw ApiException(ErrorCode.AUTH_FAILED, "Identifiants refusés par le serveur", null)
        val auth = JsonHelper.getInt(userInfo, "auth")
        // Only auth exactly 1 is accepted; 0, any other number or a missing field is rejected.
        if (auth == null || auth != 1) {
            throw ApiException(ErrorCode.AUTH_FAILED, "Identifiants refusés par le serveur", null)
        }
        val rawStatus = JsonHelper.getString(userInfo, "status")
        // A missing status passes; a present one must equal "Active" ignoring case, so "active"
        // passes and "Expired" throws ACCOUNT_INACTIVE with the status in the message.
        if (rawStatus != null && !rawStatus.equals("Active", ignoreCase = true)) {
            throw ApiException(ErrorCode.ACCOUNT_INACTIVE, "Compte inactif (statut : $rawStatus)", null)
        }
        // This cast cannot fail, because user_info was only reached through a JsonObject root
        // above; server_info is optional and leaves timezone null.
        val serverInfo = JsonHelper.getObject(json as JsonObject, "server_info")
        return UserInfo(
            status = rawStatus,
            expDateEpochSeconds = JsonHelper.getLong(userInfo, "exp_date"),
            isTrial = JsonHelper.getInt(userInfo, "is_trial") == 1,
            activeConnections = JsonHelper.getInt(userInfo, "active_cons"),
            maxConnections = JsonHelper.getInt(userInfo, "max_connections"),
            allowedFormats = (userInfo.get("allowed_output_formats") as? JsonArray)
                ?.mapNotNull { JsonHelper.asString(it) } ?: emptyList(),
            timezone = serverInfo?.let { JsonHelper.getString(it, "timezone") }
        )
    }

    /**
     * Entries without category_id are dropped, the name falls back to the id, and a parent_id of
     * "0" becomes null so the category counts as top level.
     */
    suspend fun getLiveCategories(u: ServerCredentials, action: String): List<Category> {
        return requestAction(u, action)
            .mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                val id = JsonHelper.getString(obj, "category_id") ?: return@mapNotNull null
                val parent = JsonHelper.getString(obj, "parent_id").takeUnless { it == "0" }
                Category(
                    id = id,
                    name = JsonHelper.getString(obj, "category_name") ?: id,
                    parentId = parent
                )
            }
    }

    /**
     * Uses the same item parser as VOD but keeps the EPG channel id.
     */
    suspend fun getLiveStreams(u: ServerCredentials): List<LiveStream> {
        val json = requestAction(u, "get_live_streams")
        return json.mapNotNull { parseLiveStream(it, includeEpgId = true) }
    }

    /**
     * VOD items go through the live parser with includeEpgId false, so epgChannelId is always
     * null.
     */
    suspend fun getVodStreams(u: ServerCredentials): List<LiveStream> {
        val json = requestAction(u, "get_vod_streams")
        return json.mapNotNull { parseLiveStream(it, includeEpgId = false) }
    }

    suspend fun getSeries(u: ServerCredentials): List<SeriesItem> {
        return requestAction(u, "get_series")
            .mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                // Items without series_id are dropped; a missing or blank name becomes "Série 42"
                // for id 42, and a rating of "0" is treated as no rating.
                val seriesId = JsonHelper.getString(obj, "series_id") ?: return@mapNotNull null
                SeriesItem(
                    id = seriesId,
                    name = JsonHelper.getString(obj, "name")?.takeIf { it.isNotBlank() }
                        ?: "Série $seriesId",
                    episodeNumber = JsonHelper.getInt(obj, "num"),
                    coverUrl = JsonHelper.getString(obj, "cover")?.takeIf { it.isNotBlank() },
                    categoryId = JsonHelper.getString(obj, "category_id"),
                    plot = JsonHelper.getString(obj, "plot"),
                    rating = JsonHelper.getString(obj, "rating")?.takeIf { it != "0" },
                    releaseDate = JsonHelper.getString(obj, "releaseDate")
                        ?: JsonHelper.getString(obj, "release_date"),
                    genre = JsonHelper.getString(obj, "genre"),
                    backdrop = JsonHelper.getBackdropPaths(obj).firstOrNull(),
                    lastModified = JsonHelper.getLong(obj, "last_modified")
                )
            }
    }

    suspend fun getSeriesInfo(u: ServerCredentials, seriesId: String): SeriesInfo {
        val json = withContext(Dispatchers.IO) {
            fetchJson(u, "get_series_info", arrayOf("series_id" to seriesId), null)
        }
        // Unlike requestAction, this call accepts only an object root and throws INVALID_RESPONSE
        // for anything else.
        if (json !is JsonObject) {
            throw ApiException(ErrorCode.INVALID_RESPONSE, "Réponse inattendue du serveur", null)
        }
        val info = JsonHelper.getObject(json, "info")
        val episodesJson = json.get("episodes")

        // Episodes may be an object keyed by season, where a key like "2" gives season 2 and a
        // non-numeric key gives null, or an array, where index 0 gives season 1.
        val episodeEntries: List<Pair<Int?, JsonElement>> = when (episodesJson) {
            is JsonObject -> episodesJson.entries.map { (k, v) ->
                k.toIntOrNull() to v
            }
            is JsonArray -> episodesJson.mapIndexed { i, v -> (i + 1) to v }
            else -> emptyList()
        }

        val allEpisodes = episodeEntries.flatMap { (seasonKey, episodeList) ->
            val arr = episodeList as? JsonArray
            // A season value that is not an array yields no episodes rather than an error.
            val items = arr ?: emptyList<JsonElement>()
            items.mapNotNull { epElement ->
                val obj = epElement as? JsonObject ?: return@mapNotNull null
                val epId = JsonHelper.getString(obj, "id") ?: return@mapNotNull null
                val epInfo = JsonHelper.getObject(obj, "info")
                // A missing episode_num becomes 0, which also makes the fallback title "Épisode
                // 0".
                val epNum = JsonHelper.getInt(obj, "episode_num") ?: 0
                // The episode's own season field wins over the container key, and 1 is used when
                // neither is present.
                val season = JsonHelper.getInt(obj, "season") ?: seasonKey ?: 1
                Episode(
                    id = epId,
                    season = season,
                    episodeNumber = epNum,
                    title = JsonHelper.getString(obj, "title")
                        ?.takeIf { it.isNotBlank() }
                        ?: "Épisode $epNum",
                    extension = JsonHelper.getString(obj, "container_extension"),
                    plot = epInfo?.let { JsonHelper.getString(it, "plot") },
                    durationSeconds = epInfo?.let { JsonHelper.getInt(it, "duration_secs") },
                    thumbnailUrl = epInfo?.let { JsonHelper.getString(it, "movie_image") }
                        ?.takeIf { it.isNotBlank() }
                )
            }
        }

        val genre = info?.let { JsonHelper.getString(it, "genre") }
        // Seasons come out in ascending order through toSortedMap, and episodes within a season
        // are sorted by number, with the stable sort keeping server order on ties; only backdrops
        // starting with "http" (which also matches https) are kept.
        return SeriesInfo(
            name = info?.let { JsonHelper.getString(it, "name") },
            coverUrl = info?.let { JsonHelper.getString(it, "cover") },
            plot = info?.let { JsonHelper.getString(it, "plot") },
            genre = genre,
            releaseDate = info?.let { JsonHelper.getString(it, "releaseDate") }
                ?: info?.let { JsonHelper.getString(it, "release_date") },
            seasons = allEpisodes.groupBy { it.season }.toSortedMap().mapValues { (_, eps) ->
                eps.sortedBy { it.episodeNumber }
            },
            cast = info?.let { JsonHelper.getString(it, "cast") },
            director = info?.let { JsonHelper.getString(it, "director") },
            rating = info?.let { JsonHelper.getString(it, "rating") }?.takeIf { it != "0" },
            backdropUrls = (info?.let { JsonHelper.getBackdropPaths(it) } ?: emptyList())
                .filter { it.startsWith("http") },
            youtubeTrailer = info?.let { JsonHelper.getString(it, "youtube_trailer") }
        )
    }

    /**
     * The annotation declares ApiException for Java callers; a non-object root throws
     * INVALID_RESPONSE.
     */
    @Throws(ApiException::class)
    suspend fun getVodInfo(u: ServerCredentials, vodId: String): VodInfo {
        val json = withContext(Dispatchers.IO) {
            fetchJson(u, "get_vod_info", arrayOf("vod_id" to vodId), null)
        }
        if (json !is JsonObject) throw ApiException(ErrorCode.INVALID_RESPONSE, "Réponse inattendue du serveur", null)

        // A missing info block is replaced by an empty object, so every lookup below simply yields
        // null.
        val info = JsonHelper.getObject(json, "info") ?: JsonObject(emptyMap())
        val movieData = JsonHelper.getObject(json, "movie_data")

        // Each field tries its alternative keys in order, and the name finally falls back to
        // movie_data. For the cover, only a null movie_image moves on to cover_big; a value not
        // starting with "http" is discarded without trying cover_big.
        return VodInfo(
            name = JsonHelper.getString(info, "name")
                ?: movieData?.let { JsonHelper.getString(it, "name") },
            originalName = JsonHelper.getString(info, "o_name")
                ?: JsonHelper.getString(info, "original_name"),
            plot = JsonHelper.getString(info, "plot")
                ?: JsonHelper.getString(info, "description"),
            cast = JsonHelper.getString(info, "cast")
                ?: JsonHelper.getString(info, "actors"),
            director = JsonHelper.getString(info, "director"),
            genre = JsonHelper.getString(info, "genre"),
            country = JsonHelper.getString(info, "country"),
            releaseDate = JsonHelper.getString(info, "releasedate")
                ?: JsonHelper.getString(info, "release_date")
                ?: JsonHelper.getString(info, "releaseDate"),
            rating = JsonHelper.getString(info, "rating")?.takeIf { it != "0" },
            durationSeconds = JsonHelper.getInt(info, "duration_secs"),
            coverUrl = (JsonHelper.getString(info, "movie_image")
                ?: JsonHelper.getString(info, "cover_big"))
                ?.takeIf { it.startsWith("http") },
            backdropUrls = JsonHelper.getBackdropPaths(info)
                .filter { it.startsWith("http") },
            youtubeTrailer = JsonHelper.getString(info, "youtube_trailer"),
            containerExtension = movieData?.let { JsonHelper.getString(it, "container_extension") }
        )
    }

    /**
     * Throws only when user_info.auth is present and equal to 0; a missing user_info or auth field
     * lets the reply through.
     */
    suspend fun requestAction(
        u: ServerCredentials,
        action: String
    ): JsonArray {
        when (val response = withContext(Dispatchers.IO) { fetchJson(u, action, emptyArray(), null) }) {
            is JsonArray -> return response
            is JsonObject -> {
                // Vérifier user_info.auth
                val userInfo = JsonHelper.getObject(response, "user_info")
                val auth = userInfo?.let {
                    JsonHelper.getInt(it, "auth")
                }
                if (auth != null && auth == 0) {
                    throw ApiException(ErrorCode.AUTH_FAILED, "Identifiants refusés par le serveur", null)
                }
                // Extraire tous les objets JsonObject de la map
                val jsonObjects = response.values
                    .filterIsInstance<JsonObject>()
                return JsonArray(jsonObjects)
            }
            else -> return JsonArray(emptyList())
        }
    }

    // Interroge l'API du serveur avec les identifiants, l'action et les paramètres en query
    // endpoint : le User-Agent de la requête (null : celui du client)
    private fun fetchJson(
        u: ServerCredentials,
        action: String?,
        params: Array<Pair<String, String>>,
        endpoint: String?
    ): JsonElement {
        val url = parseServerUrl(u).newBuilder()
            .addPathSegment("player_api.php")
            .addQueryParameter("username", u.username)
            .addQueryParameter("password", u.password)
        // A null action leaves out the parameter entirely, which is what login relies on.
        if (action != null) {
            url.addQueryParameter("action", action)
        }
        params.forEach { (key, value) -> url.addQueryParameter(key, value) }
        val body = client.get(url.build().toString(), endpoint)
        // A malformed body makes parseToJsonElement throw its own serialization exception, which
        // is not wrapped in ApiException here.
        return Json.parseToJsonElement(body)
    }

    companion object {

        /**
         * toHttpUrl rejects addresses without an http or https scheme, such as "host:8080", and
         * the IllegalArgumentException is kept as the cause of INVALID_RESPONSE.
         */
        fun parseServerUrl(u: ServerCredentials): HttpUrl {
            val raw = u.url
            return try {
                raw.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                throw ApiException(ErrorCode.INVALID_RESPONSE, "Adresse du serveur invalide", e)
            }
        }

        fun parseLiveStream(element: JsonElement, includeEpgId: Boolean): LiveStream? {
            val obj = element as? JsonObject ?: return null
            // Items without stream_id give null so callers' mapNotNull drops them; a blank name
            // becomes "Flux 123" for id 123.
            val streamId = JsonHelper.getString(obj, "stream_id") ?: return null
            return LiveStream(
                streamId = streamId,
                name = JsonHelper.getString(obj, "name")?.takeIf { it.isNotBlank() }
                    ?: "Flux $streamId",
                number = JsonHelper.getInt(obj, "num"),
                iconUrl = (JsonHelper.getString(obj, "stream_icon")
                    ?: JsonHelper.getString(obj, "cover"))?.takeIf { it.isNotBlank() },
                categoryId = JsonHelper.getString(obj, "category_id"),
                epgChannelId = if (includeEpgId) JsonHelper.getString(obj, "epg_channel_id")?.takeIf { it.isNotBlank() } else null,
                extension = JsonHelper.getString(obj, "container_extension"),
                rating = JsonHelper.getString(obj, "rating")?.takeIf { it.isNotBlank() && it != "0" },
                addedDate = JsonHelper.getLong(obj, "added"),
                hasArchive = JsonHelper.getInt(obj, "tv_archive") == 1,
                year = JsonHelper.getString(obj, "year")?.take(4)
            )
        }

        fun buildStreamUrl(
            u: ServerCredentials,
            streamType: String,
            streamId: String,
            extension: String
        ): String {
            val builder = parseServerUrl(u).newBuilder()
            builder.addPathSegment(streamType)
            builder.addPathSegment(u.username)
            builder.addPathSegment(u.password)
            builder.addPathSegment("$streamId.$extension")
            return builder.build().toString()
        }
    }
}
