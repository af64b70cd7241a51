package unnamed

/** Xtream account as the user typed it; [url] is the server base address. */
data class XtreamCredentials(val server: String, val username: String, val password: String) {
    val url: String get() = server
}

typealias ServerCredentials = XtreamCredentials

/** SourceRepository's name for the client. */
typealias XtreamUrls = XtreamClient

fun XtreamClient.baseUrl(u: ServerCredentials) = XtreamClient.parseServerUrl(u)

fun XtreamClient.streamUrl(u: ServerCredentials, streamType: String, streamId: String, extension: String) =
    XtreamClient.buildStreamUrl(u, streamType, streamId, extension)

suspend fun XtreamClient.authenticate(u: ServerCredentials, userAgent: String?) = login(u, userAgent)

enum class ErrorCode { AUTH_FAILED, ACCOUNT_INACTIVE, NETWORK, INVALID_RESPONSE }

typealias LoginErrorKind = ErrorCode

class ApiException(val kind: ErrorCode, message: String, cause: Throwable?) : Exception(message, cause)

typealias XtreamException = ApiException

data class UserInfo(
    val status: String?,
    val expDateEpochSeconds: Long?,
    val isTrial: Boolean,
    val activeConnections: Int?,
    val maxConnections: Int?,
    val allowedFormats: List<String>,
    val timezone: String?,
) {
    val expDate: Long? get() = expDateEpochSeconds
    val expiresAtEpochSeconds: Long? get() = expDateEpochSeconds
}

typealias XtreamAuthStatus = UserInfo

data class Category(val id: String, val name: String, val parentId: String?)

/** A live or VOD entry; [id] is its stream id under the name StreamSyncJob reads. */
data class LiveStream(
    val streamId: String,
    val name: String,
    val number: Int?,
    val iconUrl: String?,
    val categoryId: String?,
    val epgChannelId: String?,
    val extension: String?,
    val rating: String?,
    val addedDate: Long?,
    val hasArchive: Boolean,
    val year: String?,
) {
    val id: String get() = streamId
}

/** A series of get_series; [backdrop] is its first backdrop. */
data class SeriesItem(
    val id: String,
    val name: String,
    val episodeNumber: Int?,
    val coverUrl: String?,
    val categoryId: String?,
    val plot: String?,
    val rating: String?,
    val releaseDate: String?,
    val genre: String?,
    val backdrop: String?,
    val lastModified: Long?,
)

data class Episode(
    val id: String,
    val season: Int,
    val episodeNumber: Int,
    val title: String,
    val extension: String?,
    val plot: String?,
    val durationSeconds: Int?,
    val thumbnailUrl: String?,
) {
    /** The title under the name the details screen reads. */
    @JvmField val name: String = title

    /** The key ComposeLambda's chip row (case 0) selects an episode by. */
    @JvmField val key: String = id
}

data class SeriesInfo(
    val name: String?,
    val coverUrl: String?,
    @JvmField val plot: String?,
    @JvmField val genre: String?,
    @JvmField val releaseDate: String?,
    @JvmField val seasons: Map<Int, List<Episode>>,
    val cast: String?,
    val director: String?,
    @JvmField val rating: String?,
    val backdropUrls: List<String>,
    val youtubeTrailer: String?,
) {
    /** As the series card reads it. */
    @JvmField val title: String? = name

    val cover: String? get() = coverUrl
    val backdropPaths: List<String> get() = backdropUrls

    /** Every season's episodes in season order, as the episode list (ComposeLambda case 9) reads them. */
    @JvmField val episodes: List<Episode> = seasons.toSortedMap().values.flatten()
}

data class VodInfo(
    val name: String?,
    val originalName: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    @JvmField val genre: String?,
    val country: String?,
    @JvmField val releaseDate: String?,
    @JvmField val rating: String?,
    val durationSeconds: Int?,
    val coverUrl: String?,
    val backdropUrls: List<String>,
    val youtubeTrailer: String?,
    val containerExtension: String?,
) {
    // As the film card reads them.
    @JvmField val title: String? = name
    @JvmField val descriptions: List<String> = listOfNotNull(plot)
    @JvmField val duration: Int? = durationSeconds

    val poster: String? get() = coverUrl
    val backdropPaths: List<String> get() = backdropUrls
}
