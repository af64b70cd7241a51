/*
 * Stores playlist sources in Room and keeps each one's channel catalogue filled, covering adding,
 * editing, syncing and deleting sources. Adding a source or saving a full edit ends in
 * refreshSource, which picks the M3U download, the local file import or the Xtream catalogue
 * refresh by source type. It then writes the counts or the error to the row and may launch an EPG
 * refresh. URLs, passwords and EPG addresses go through the cipher before storage and are
 * decrypted when read back. progressFlow is shared state: an entry for a source id marks a refresh
 * in progress and carries its message, so both exits of refreshSource remove it. Managed sources
 * are keyed by configuration name and are rewritten only when the SHA-256 of their serialized
 * configuration changes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.room.withTransaction

import com.alvaria.player.data.db.AppDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.BufferedReader
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

// This file's SourceType is the stored source type.
import unnamed.PlaylistSourceType as SourceType

/**
 * Holds no per-source state of its own besides the progress map and the two caches; all persistent
 * data goes through the DAOs below, and long work runs either in the caller's coroutine or in the
 * given scope.
 */
class SourceRepository(
    val context: Context,
    val database: AppDatabase,
    val cipher: CredentialCipher,
    val xtreamUrls: XtreamUrls,
    val settings: SettingsRepository,
    val channelRepository: ChannelRepository,
    val httpClient: OkHttpClient,
    val scope: CoroutineScope,
) {
    /**
     * The DAOs are fetched once from the database and reused by every method.
     */
    val sourceDao: SourceDao = database.sourceDao()
    val categoryWriteDao: CategoryWriteDao = database.categoryWriteDao()
    val channelDao: ChannelDao = database.channelDao()
    val categoryDao: CategoryDao = database.categoryDao()

    // Progress message per source id; an entry exists while the source is being refreshed.
    val progressFlow = MutableStateFlow<Map<Long, String>>(emptyMap())
    /**
     * Read-only view of progressFlow for observers; only setProgressMessage and clearProgress
     * change the map.
     */
    val refreshProgress: StateFlow<Map<Long, String>> = progressFlow.asStateFlow()

    val sourcesFlow: Flow<List<SourceEntity>> = sourceDao.observe()

    /**
     * When this is true, addLocalPlaylist, addRemotePlaylist and addXtreamSource refuse to create
     * sources, while addManagedSource and syncManagedSources still can.
     */
    val managedByProvider: Boolean = "https://provider.example/devices.json".isNotBlank()

    /**
     * encodeDefaults makes fields left at their default values appear in the JSON, so the
     * configuration hash in syncManagedSources covers every field and not only the ones that were
     * set.
     */
    val json = Json { encodeDefaults = true }

    /**
     * Both caches are cleared under their own lock by saveSourceChanges after a source's settings
     * change.
     */
    val channelCache = LruCache(16, 0.75f, true, 2)
    val groupCache = LruCache(16, 0.75f, true, 3)

    /**
     * Brings an existing managed source in line with a new configuration and stamps it with
     * managedHash; callers are expected to pass a source whose managedKey is set, since the
     * type-change path asserts it.
     */
    suspend fun updateManagedSource(
        source: SourceEntity,
        config: ManagedSourceConfig,
        managedHash: String,
    ): Result<Unit> {
        // The config type is compared without case, so "Xtream" and "XTREAM" both count as Xtream;
        // any other value means an M3U URL source.
        val wantsXtream = config.type.equals("xtream", ignoreCase = true)
        if (wantsXtream != (source.type == SourceType.XTREAM)) {
            // The source type changed: replace the source instead of editing it.
            deleteSourceRecord(source.id)
            // The re-added source keeps the same managedKey, so the next sync matches it again;
            // its id is discarded because this method reports only success or failure.
            return addManagedSource(config, source.managedKey!!, managedHash).map { }
        }
        // Credentials and URLs are passed in plain form here; saveSourceChanges encrypts them
        // before writing. The source's own type and EPG flag are kept.
        val spec =
            SourceSpec(
                id = source.id,
                name = config.name.trim(),
                type = source.type,
                url = config.url?.trim(),
                fileUri = null,
                server = config.server,
                username = config.username,
                password = config.password,
                epgUrl = config.epgUrl,
                epgEnabled = source.epgEnabled,
            )
        val result = saveSourceChanges(spec)
        // On failure the stored managedHash stays at its old value, so the next sync sees a
        // mismatch and tries the update again.
        if (result.isFailure) return result
        // The row is re-read because saveSourceChanges and the refresh it runs have rewritten it
        // since source was loaded.
        val current = sourceDao.getById(source.id)
        if (current != null) {
            sourceDao.update(current.copy(managedHash = managedHash))
        }
        return result
    }

    /**
     * Inserts the row first because refreshSource looks the source up by id; if that refresh fails
     * the row is deleted again, so a failed add leaves no source behind.
     */
    suspend fun saveSource(source: SourceEntity): Result<Long> {
        val id = sourceDao.insert(source)
        val error = refreshSource(id).exceptionOrNull() ?: return Result.success(id)
        sourceDao.deleteById(id)
        return Result.failure(error)
    }

    suspend fun addLocalPlaylist(
        name: String,
        uri: Uri,
        epgUrl: String?,
    ): Result<Long> {
        // Local playlists cannot be added while sources are managed by the provider.
        if (managedByProvider) {
            return Result.failure(SourceException("Les listes sont gérées par votre fournisseur.", null))
        }
        // Asks to keep read access to the document across restarts; any failure is swallowed, and
        // a later import then fails with the "file inaccessible" message if access is really gone.
        try {
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
        } catch (_: Throwable) {
        }
        val sourceName =
            if (name.isBlank()) {
                // For example a last path segment of "primary:Download/tv.m3u" gives the name
                // "tv.m3u"; with no path segment at all the fixed French label is used.
                uri.lastPathSegment?.substringAfterLast('/') ?: "Playlist locale"
            } else {
                name
            }
        // The file URI is stored as is, while the EPG address goes through encryptOrNull like
        // every other stored EPG address.
        val entity =
            SourceEntity(
                name = sourceName,
                type = SourceType.M3U_FILE,
                fileUri = uri.toString(),
                epgUrl = cipher.encryptOrNull(epgUrl?.trim()),
                hostLabel = "Fichier local",
            )
        return saveSource(entity)
    }

    suspend fun addRemotePlaylist(
        name: String,
        url: String,
        epgUrl: String?,
    ): Result<Long> {
        if (managedByProvider) {
            return Result.failure(SourceException("Les listes sont gérées par votre fournisseur.", null))
        }
        val sourceName =
            name.ifBlank {
                RedactUtils.host(url).substringAfter("://")
            }
        // The URL is trimmed before encryption, but the host label is taken from the untrimmed
        // argument.
        val encryptedUrl = cipher.encrypt(url.trim())
        val encryptedEpg = cipher.encryptOrNull(epgUrl?.trim())
        val entity =
            SourceEntity(
                name = sourceName,
                type = SourceType.M3U_URL,
                url = encryptedUrl,
                epgUrl = encryptedEpg,
                hostLabel = RedactUtils.host(url),
            )
        return saveSource(entity)
    }

    /**
     * Creates a provider-managed source without the managedByProvider check, since these sources
     * come from the provider itself; an empty EPG address is turned into null before encryption.
     */
    suspend fun addManagedSource(
        config: ManagedSourceConfig,
        managedKey: String,
        managedHash: String,
    ): Result<Long> {
        val encryptedEpg = cipher.encryptOrNull(config.epgUrl?.trim()?.takeIf { it.isNotEmpty() })
        // Any type other than "xtream" (compared in lower case) is treated as an M3U playlist URL.
        if (config.type.lowercase(Locale.ROOT) != "xtream") {
            val url = config.url?.trim() ?: ""
            // Only a crude check: the address must contain "://", so "host/list.m3u" is refused
            // while any scheme passes.
            if (!url.contains("://")) {
                return Result.failure(SourceException("Adresse de liste invalide", null))
            }
            val entity =
                SourceEntity(
                    name = config.name.trim(),
                    type = SourceType.M3U_URL,
                    url = cipher.encrypt(url),
                    epgUrl = encryptedEpg,
                    hostLabel = RedactUtils.host(url),
                    managedKey = managedKey,
                    managedHash = managedHash,
                )
            val result = saveSource(entity)
            // A failing playlist URL that carries Xtream credentials is retried through the Xtream API.
            val parsed = if (result.isFailure) XtreamUrlParser.parse(url) else null
            if (parsed == null) return result
            val fallback =
                ManagedSourceConfig(
                    config.name,
                    "xtream",
                    config.url,
                    parsed.server,
                    parsed.username,
                    parsed.password,
                    config.epgUrl,
                )
            // The recursion ends after one level, because the fallback config has type "xtream"
            // and takes the Xtream branch below.
            val retry = addManagedSource(fallback, managedKey, managedHash)
            val retryError = retry.exceptionOrNull() ?: return retry
            // When both attempts fail, the message joins the playlist error and the Xtream error
            // so the user sees why each path was refused.
            return Result.failure(
                SourceException(
                    "${result.exceptionOrNull()?.message}\n\nEssai via l'API Xtream : ${retryError.message}",
                    null,
                ),
            )
        }
        // Missing server, username or password become empty strings here, and the login probe is
        // what rejects them.
        val credentials =
            XtreamCredentials(
                server = config.server ?: "",
                username = (config.username ?: "").trim(),
                password = config.password ?: "",
            )
        // The login is checked before anything is stored, so bad credentials never create a row.
        val status = probeXtreamServers(credentials).getOrElse { return Result.failure(toException(it)) }
        val entity =
            SourceEntity(
                name = config.name.trim(),
                type = SourceType.XTREAM,
                server = credentials.server,
                username = credentials.username,
                password = cipher.encrypt(credentials.password),
                epgUrl = encryptedEpg,
                hostLabel = RedactUtils.host(credentials.server),
                expiresAt = status.expiresAtEpochSeconds?.let { it * 1000L },
                managedKey = managedKey,
                managedHash = managedHash,
            )
        return saveSource(entity)
    }

    /**
     * Adds an Xtream source entered by the user: the credentials are probed first, then the row is
     * saved and refreshed through saveSource.
     */
    suspend fun addXtreamSource(
        name: String,
        server: String,
        username: String,
        password: String,
        epgEnabled: Boolean,
    ): Result<Long> {
        if (managedByProvider) {
            return Result.failure(SourceException("Les listes sont gérées par votre fournisseur.", null))
        }
        val credentials =
            XtreamCredentials(
                server = server,
                username = username.trim(),
                password = password,
            )
        val status = probeXtreamServers(credentials).getOrElse { return Result.failure(toException(it)) }
        val sourceName =
            name.ifBlank {
                RedactUtils.host(credentials.server).substringAfter("://")
            }
        val entity =
            SourceEntity(
                name = sourceName,
                type = SourceType.XTREAM,
                server = credentials.server,
                username = credentials.username,
                password = cipher.encrypt(password),
                hostLabel = RedactUtils.host(credentials.server),
                epgEnabled = epgEnabled,
                expiresAt = status.expiresAtEpochSeconds?.let { it * 1000L },
            )
        return saveSource(entity)
    }

    /**
     * Applies an edit to an existing source and refreshes it. For M3U_URL the spec must carry a
     * url, and for XTREAM a server, username and password; a missing value makes checkNotNull
     * throw instead of returning a failure.
     */
    suspend fun saveSourceChanges(spec: SourceSpec): Result<Unit> {
        val existing =
            sourceDao.getById(spec.id)
                ?: return Result.failure(SourceException("Source introuvable", null))
        val updated =
            when (spec.type) {
                SourceType.M3U_URL -> {
                    // The host label comes from the untrimmed spec.url, while the stored URL is
                    // the trimmed one.
                    val url = checkNotNull(spec.url)
                    existing.copy(
                        url = cipher.encrypt(url.trim()),
                        hostLabel = RedactUtils.host(spec.url),
                    )
                }

                SourceType.M3U_FILE -> {
                    val fileUri = spec.fileUri
                    // Read permission is requested only when a new document was picked; a null
                    // fileUri keeps the stored one.
                    if (fileUri != null && fileUri != existing.fileUri) {
                        try {
                            context.contentResolver.takePersistableUriPermission(
                                Uri.parse(fileUri),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION,
                            )
                        } catch (_: Throwable) {
                        }
                    }
                    existing.copy(fileUri = fileUri ?: existing.fileUri)
                }

                SourceType.XTREAM -> {
                    val server = checkNotNull(spec.server)
                    val username = checkNotNull(spec.username).trim()
                    val password = checkNotNull(spec.password)
                    val credentials = XtreamCredentials(server = server, username = username, password = password)
                    // The new credentials must pass the login probe before the row is changed, so
                    // a wrong password leaves the stored source untouched.
                    probeXtreamServers(credentials).getOrElse { return Result.failure(toException(it)) }
                    existing.copy(
                        server = credentials.server,
                        username = credentials.username,
                        password = cipher.encrypt(credentials.password),
                        hostLabel = RedactUtils.host(credentials.server),
                        epgEnabled = spec.epgEnabled,
                    )
                }
            }
        // A blank EPG address becomes null, which clears the stored one; a blank name keeps the
        // existing name.
        val epgUrl = spec.epgUrl?.trim()?.takeIf { it.isNotEmpty() }
        sourceDao.update(
            updated.copy(
                name = spec.name.trim().ifEmpty { existing.name },
                epgUrl = cipher.encryptOrNull(epgUrl),
            ),
        )
        // The caches are cleared because entries built from the old settings would no longer match
        // the edited source.
        synchronized(channelCache) {
            channelCache.clear()
        }
        synchronized(groupCache) {
            groupCache.clear()
        }
        val result = refreshSource(spec.id)
        val error = result.exceptionOrNull() ?: return result
        // If the refresh fails, the row is rewritten from existing, the copy loaded before this
        // edit, so the previous settings come back together with the error message.
        sourceDao.update(existing.copy(lastError = error.message))
        return result
    }

    /**
     * Tries to log in with the preferred user agent first and then each preset agent. distinct()
     * drops the preset equal to the preferred one, so no agent is tried twice.
     */
    suspend fun probeXtreamServers(credentials: XtreamCredentials): Result<XtreamAuthStatus> =
        runCatching {
            val preferredAgent = settings.currentSettings().userAgent
            val agents = (listOf(preferredAgent) + UserAgentPresets.ALL.map { it.userAgent }).distinct()
            var firstError: Exception? = null
            for (agent in agents) {
                try {
                    val status = xtreamUrls.login(credentials, agent)
                    // The agent that worked is saved as the preferred one, so later logins and
                    // playlist downloads try it first.
                    if (agent != preferredAgent) {
                        settings.update { it.copy(userAgent = agent) }
                    }
                    return@runCatching status
                } catch (e: XtreamException) {
                    // These failures do not depend on the user agent, so other agents are not tried.
                    if (e.kind == LoginErrorKind.AUTH_FAILED ||
                        e.kind == LoginErrorKind.ACCOUNT_INACTIVE ||
                        e.kind == LoginErrorKind.NETWORK
                    ) {
                        throw e
                    }
                    // Only the first agent-dependent error is kept and rethrown when every agent
                    // fails, since it came from the user's own preferred agent.
                    if (firstError == null) firstError = e
                }
            }
            // Exceptions other than XtreamException are not caught inside the loop; they end the
            // search at once and become the Result failure.
            throw firstError ?: SourceException("Connexion refusée par le serveur", null)
        }

    /**
     * Removing the id ends the in-progress state that refreshSource checks, so a refresh that left
     * its entry behind would block later refreshes of that source.
     */
    fun clearProgress(id: Long) {
        progressFlow.update { it - id }
    }

    /**
     * Decrypts the stored password and pairs it with the server and username. A password that
     * cannot be decrypted becomes a SourceException telling the user to re-add the source; a
     * missing server or username throws from checkNotNull.
     */
    fun readXtreamCredentials(source: SourceEntity): XtreamCredentials {
        val password =
            try {
                cipher.decrypt(requireNotNull(source.password))
            } catch (e: Exception) {
                throw SourceException(
                    "Identifiants illisibles : supprimez puis ajoutez de nouveau cette source",
                    e,
                )
            }
        val server = checkNotNull(source.server)
        val username = checkNotNull(source.username)
        return XtreamCredentials(
            server = server,
            username = username,
            password = password,
        )
    }

    /**
     * Releases the kept read permission for a local file before deleting the row; release errors
     * are ignored, and a missing source only leads to deleteById.
     */
    suspend fun deleteSourceRecord(id: Long) {
        val source = sourceDao.getById(id)
        val fileUri = source?.fileUri
        if (fileUri != null) {
            try {
                context.contentResolver.releasePersistableUriPermission(
                    Uri.parse(fileUri),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
            } catch (_: Throwable) {
            }
        }
        sourceDao.deleteById(id)
    }

    /**
     * Deletes a source unless it is managed, as reported by isSourceActive; returns false when the
     * deletion is refused.
     */
    suspend fun updateSources(id: Long): Boolean {
        if (isSourceActive(id)) return false
        deleteSourceRecord(id)
        return true
    }

    /**
     * Builds the edit form's data for a source. It returns null for a missing or managed source,
     * and a field whose decryption fails comes back as null instead of failing the whole load.
     */
    suspend fun toSourceSpec(id: Long): SourceSpec? {
        val source = sourceDao.getById(id)?.takeIf { !it.isManaged() } ?: return null
        val url = runCatching { source.url?.let { cipher.decrypt(it) } }.getOrNull()
        val password =
            if (source.type == SourceType.XTREAM) {
                runCatching { source.password?.let { cipher.decrypt(it) } }.getOrNull()
            } else {
                null
            }
        val epgUrl = runCatching { source.epgUrl?.let { cipher.decrypt(it) } }.getOrNull()
        return SourceSpec(
            id = source.id,
            name = source.name,
            type = source.type,
            url = url,
            fileUri = source.fileUri,
            server = source.server,
            username = source.username,
            password = password,
            epgUrl = epgUrl,
            epgEnabled = source.epgEnabled,
        )
    }

    /**
     * A stored, non-blank EPG address wins. Otherwise only Xtream sources get one, built as the
     * server's base URL plus the path segment xmltv.php with the username and password as query
     * parameters.
     */
    fun epgUrlFor(source: SourceEntity): String? {
        val stored = runCatching { source.epgUrl?.let { cipher.decrypt(it) } }.getOrNull()
        if (stored != null && !stored.isBlank()) return stored
        if (source.type != SourceType.XTREAM) return null
        // readXtreamCredentials can throw here; refreshSource calls this inside its try block, so
        // such a failure becomes the refresh error.
        val credentials = readXtreamCredentials(source)
        return xtreamUrls
            .baseUrl(credentials)
            .newBuilder()
            .addPathSegment("xmltv.php")
            .addQueryParameter("username", credentials.username)
            .addQueryParameter("password", credentials.password)
            .build()
            .toString()
    }

    /**
     * Reads an M3U playlist line by line, replaces the source's stored channels and categories
     * with its entries, and returns how many entries it found of each kind. Tag lines fill a
     * pending builder that the next URL line turns into an entry.
     */
    suspend fun parseM3uPlaylist(
        source: SourceEntity,
        reader: BufferedReader,
    ): Map<ChannelKind, Int> {
        setProgressMessage(source.id, "Analyse de la playlist…")
        val entries = ArrayList<PlaylistEntry>()
        var header = PlaylistHeader(null, emptyMap())
        var pending: PlaylistEntryBuilder? = null
        // Only the first line can carry the byte order mark, so it is stripped once before any tag
        // test.
        var first = true

        while (true) {
            var line = reader.readLine() ?: break
            if (first) {
                line = line.removePrefix(HeaderParser.BOM)
                first = false
            }
            val trimmed = line.trim()
            // Blank lines are skipped and do not reset the pending entry.
            if (trimmed.isEmpty()) continue
            when {
                trimmed.startsWith("#EXTM3U", ignoreCase = true) -> {
                    // substringAfter is case-sensitive, so a lower-case "#extm3u" header gives an
                    // empty string and the attributes are taken by dropping its first 7 characters
                    // instead.
                    val attrs = AttributeParser.parse(trimmed.substringAfter("#EXTM3U", "").ifEmpty { trimmed.drop(7) })
                    val epgUrl =
                        sequenceOf("x-tvg-url", "url-tvg", "tvg-url")
                            .mapNotNull { attrs[it] }
                            .firstOrNull { !it.isBlank() }
                    // The first non-blank of the three EPG attribute names is used, and only its
                    // first comma-separated part; "a.xml, b.xml" gives "a.xml".
                    header = PlaylistHeader(epgUrl?.split(',')?.firstOrNull()?.trim(), attrs)
                }

                // A new #EXTINF line replaces any pending builder, so #EXTVLCOPT, #KODIPROP or
                // #EXTGRP lines placed before it are lost.
                trimmed.startsWith("#EXTINF", ignoreCase = true) -> {
                    val payload = trimmed.substringAfter(':', "")
                    // The title starts after the first comma that is not inside a quoted attribute value.
                    var quote: Char? = null
                    var commaIndex = -1
                    for (index in payload.indices) {
                        val ch = payload[index]
                        if (quote != null) {
                            if (ch == quote) quote = null
                        } else if (ch == '"' || ch == '\'') {
                            quote = ch
                        } else if (ch == ',') {
                            commaIndex = index
                            break
                        }
                    }
                    var attrPart = if (commaIndex >= 0) payload.substring(0, commaIndex) else payload
                    val name = if (commaIndex >= 0) payload.substring(commaIndex + 1).trim() else ""
                    // The first word after the colon is the duration when it parses as a number:
                    // "-1" gives -1, "10.5" gives 10. A line that starts with an attribute keeps
                    // its whole text for attribute parsing and gets -1.
                    val durationText = attrPart.trimStart().takeWhile { !it.isWhitespace() }
                    val duration = durationText.toDoubleOrNull()
                    if (duration != null) {
                        attrPart = attrPart.trimStart().drop(durationText.length)
                    }
                    val attrs = AttributeParser.parse(attrPart)
                    pending =
                        PlaylistEntryBuilder(
                            name = name,
                            durationSeconds = duration?.toLong() ?: -1L,
                            attrs = attrs,
                            group = attrs["group-title"],
                        )
                }

                trimmed.startsWith("#EXTGRP:", ignoreCase = true) -> {
                    val group = trimmed.substringAfter(':').trim()
                    // Option tags without a preceding #EXTINF start an empty builder, so their
                    // values still reach the next URL line.
                    val builder = pending ?: PlaylistEntryBuilder().also { pending = it }
                    if (builder.group.isNullOrBlank()) builder.group = group
                }

                trimmed.startsWith("#EXTVLCOPT:", ignoreCase = true) -> {
                    val opt = HeaderParser.splitKeyValue(trimmed.substringAfter(':'))
                    val builder = pending ?: PlaylistEntryBuilder().also { pending = it }
                    // The option key is compared in lower case, and both spellings of the referrer
                    // key are accepted.
                    when (opt.first.lowercase()) {
                        "http-user-agent" -> builder.userAgent = opt.second
                        "http-referer", "http-referrer" -> builder.referrer = opt.second
                    }
                }

                trimmed.startsWith("#KODIPROP:", ignoreCase = true) -> {
                    val prop = HeaderParser.splitKeyValue(trimmed.substringAfter(':'))
                    val builder = pending ?: PlaylistEntryBuilder().also { pending = it }
                    // Only properties whose key ends with stream_headers are used; their value is
                    // handed to HeaderParser.apply for the pending entry.
                    if (prop.first.endsWith("stream_headers", ignoreCase = true)) {
                        HeaderParser.apply(builder, prop.second)
                    }
                }

                // Any other comment or tag line is ignored without touching the pending builder.
                trimmed.startsWith("#") -> Unit

                else -> {
                    val builder = pending ?: PlaylistEntryBuilder()
                    var url = trimmed
                    // Text after the first '|' is a header list for this stream and is cut from
                    // the URL. A '|' at position 0 is not treated this way, since it needs pipe >
                    // 0.
                    val pipe = url.indexOf('|')
                    if (pipe > 0) {
                        HeaderParser.apply(builder, url.substring(pipe + 1))
                        url = url.substring(0, pipe)
                    }
                    url = url.trim()
                    if (url.isNotEmpty()) {
                        val attrs = builder.attrs
                        val tvgName = attrs["tvg-name"]?.takeIf { !it.isBlank() }
                        val name =
                            builder.name.takeIf { !it.isBlank() } ?: tvgName ?: run {
                                val path = url.substringBefore('?').trimEnd('/')
                                path.substringAfterLast('/').ifBlank { url }
                            }
                        val logo = (attrs["tvg-logo"] ?: attrs["logo"])?.takeIf { !it.isBlank() }
                        val group = builder.group?.takeIf { !it.isBlank() }
                        entries.add(
                            PlaylistEntry(
                                name = name,
                                url = url,
                                duration = builder.durationSeconds,
                                tvgId = attrs["tvg-id"]?.takeIf { !it.isBlank() },
                                tvgName = tvgName,
                                logoUrl = logo,
                                group = group,
                                userAgent = builder.userAgent ?: attrs["user-agent"] ?: attrs["http-user-agent"],
                                referrer = builder.referrer ?: attrs["http-referrer"] ?: attrs["referrer"],
                                attrs = attrs,
                            ),
                        )
                    }
                    // The builder is dropped even when the URL was empty after trimming, so tags
                    // never carry over to a later stream.
                    pending = null
                }
            }
        }

        val playlist = ParsedPlaylist(header, entries)
        // A playlist without a single stream line is an error, and in that case nothing is written
        // to the database.
        if (entries.isEmpty()) {
            throw SourceException("Aucune chaîne trouvée dans la playlist", null)
        }
        // A header EPG address is only stored when the source has none of its own. The row is
        // re-read before writing so other fields changed since source was loaded are not
        // overwritten.
        if (source.epgUrl == null) {
            val discoveredEpg = playlist.header.epgUrl
            if (discoveredEpg != null && !discoveredEpg.isBlank()) {
                val currentSource = sourceDao.getById(source.id)
                if (currentSource != null) {
                    sourceDao.update(currentSource.copy(epgUrl = cipher.encrypt(discoveredEpg)))
                }
            }
        }
        setProgressMessage(source.id, "Enregistrement de ${playlist.entries.size} entrées…")

        val categories = LinkedHashMap<Pair<ChannelKind, String>, Int>()
        val newChannels =
            playlist.entries.map { entry ->
                val path = entry.url.substringBefore('?').substringBefore('|').lowercase()
                val kind =
                    when {
                        path.contains("/series/") -> ChannelKind.SERIES_EPISODE
                        path.contains("/movie/") -> ChannelKind.MOVIE
                        PlaylistEntry.MOVIE_EXTENSIONS.any { path.endsWith(it) } &&
                            entry.duration > 0 -> ChannelKind.MOVIE

                        else -> ChannelKind.LIVE
                    }
                val category = entry.group ?: "Sans catégorie"
                // Each new (kind, group) pair gets the current map size as its index, so
                // categories are numbered 0, 1, 2… in order of first appearance and repeats keep
                // their first number.
                categories.getOrPut(Pair(kind, category)) { categories.size }
                Triple(kind, category, entry)
            }

        // The source's current image data is passed on keyed by kind and stream key, so the
        // rebuild can match new entries to earlier ones.
        val existingImages =
            channelDao.getImages(source.id).associateBy { Pair(it.kind, it.streamKey) }

        // Running the replacement in one Room transaction means readers see either the old
        // catalogue or the new one, never a half-written mix.
        database.withTransaction {
            channelDao.replaceSourceContent(source, categories, newChannels, existingImages)
        }

        return newChannels.groupingBy { it.first }.eachCount()
    }

    /**
     * Opens the stored document URI and parses it. Both an exception and a null stream turn into
     * the same "re-import" SourceException, and use closes the reader even if parsing throws.
     */
    suspend fun importLocalPlaylist(source: SourceEntity): Map<ChannelKind, Int> {
        val uri = Uri.parse(checkNotNull(source.fileUri))
        val stream =
            try {
                context.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                throw SourceException("Fichier inaccessible : réimportez-le", e)
            } ?: throw SourceException("Fichier inaccessible : réimportez-le", null)
        return stream.bufferedReader().use { reader ->
            parseM3uPlaylist(source, reader)
        }
    }

    /**
     * Downloads and parses the playlist, retrying with each user agent when the server answers
     * with an HTTP error. Network exceptions and parse errors are not retried and propagate to
     * refreshSource.
     */
    suspend fun downloadPlaylist(source: SourceEntity): Map<ChannelKind, Int> {
        val encryptedUrl = checkNotNull(source.url)
        val url = cipher.decrypt(encryptedUrl)
        setProgressMessage(source.id, "Téléchargement de la playlist…")

        val request =
            try {
                // OkHttp throws IllegalArgumentException for a URL it cannot parse, which is
                // turned into a readable error here.
                Request.Builder().url(url)
            } catch (e: IllegalArgumentException) {
                throw SourceException("Adresse de playlist invalide", e)
            }

        val preferredAgent = settings.currentSettings().userAgent
        val agents = (listOf(preferredAgent) + UserAgentPresets.ALL.map { it.userAgent }).distinct()
        var lastHttpStatus = 0

        for ((attempt, ua) in agents.withIndex()) {
            if (attempt > 0) {
                setProgressMessage(source.id, "Serveur réticent, nouvel essai (${attempt + 1}/${agents.size})…")
            }
            // header() replaces the User-Agent set on the previous attempt instead of adding a
            // second one.
            request.header("User-Agent", ua)
            val counts =
                httpClient.newCall(request.build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        lastHttpStatus = response.code
                        null
                    } else {
                        // Parsing happens inside use, so the response body stays open while it is
                        // read and is closed afterwards.
                        parseM3uPlaylist(source, response.body.charStream().buffered())
                    }
                }
            if (counts != null) {
                // An agent other than the preferred one that works is saved as the new preferred
                // agent and logged.
                if (ua != preferredAgent) {
                    Log.i("SourceRepository", "User-agent accepté par le serveur : $ua")
                    settings.update { it.copy(userAgent = ua) }
                }
                return counts
            }
        }
        // The agent list always has at least one entry, so reaching this point means at least one
        // HTTP error code was recorded; the message is chosen from the last one. For example 404
        // gives the "not found" text, and 884 falls into the last branch.
        val total = lastHttpStatus
        val message =
            when {
                total == 401 || total == 403 -> "Accès refusé par le serveur (HTTP $total) : identifiants incorrects ou abonnement inactif."
                total == 404 -> "Playlist introuvable (HTTP 404) : vérifiez l'adresse."
                total in 500..599 -> "Le serveur du fournisseur est en erreur (HTTP $total). Réessayez plus tard."
                else ->
                    "Le serveur a refusé la playlist (code $total, non standard). Causes fréquentes : abonnement expiré ou suspendu, " +
                        "nombre maximal de connexions atteint, adresse IP bloquée, ou téléchargement de la playlist interdit par le fournisseur. " +
                        "Si vous avez un identifiant et un mot de passe, essayez le type « Xtream Codes »."
            }
        throw SourceException(message, null)
    }

    /**
     * True only for an existing managed source; a missing source gives false.
     */
    suspend fun isSourceActive(id: Long): Boolean = sourceDao.getById(id)?.isManaged() == true

    /**
     * Runs a loader whose content is optional and turns any failure into an empty list.
     * Cancellation is rethrown first, because swallowing it would keep a cancelled coroutine
     * running.
     */
    suspend fun <T> loadOptional(block: suspend () -> List<T>): List<T> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.i("SourceRepository", "Contenu facultatif indisponible : " + RedactUtils.redact(e.message))
            emptyList()
        }

    /**
     * Refreshes one source's catalogue and records the outcome on its row. A second call while the
     * first is still running returns success without doing anything.
     */
    suspend fun refreshSource(id: Long): Result<Unit> {
        // A refresh of this source is already running.
        if (progressFlow.value.containsKey(id)) return Result.success(Unit)
        val source =
            sourceDao.getById(id)
                ?: return Result.failure(SourceException("Source introuvable", null))
        // This first message also marks the source as being refreshed for the guard above.
        setProgressMessage(id, "Connexion…")
        try {
            val counts =
                withContext(Dispatchers.IO) {
                    when (source.type) {
                        SourceType.M3U_URL -> downloadPlaylist(source)
                        SourceType.M3U_FILE -> importLocalPlaylist(source)
                        // coroutineScope makes the Xtream refresh wait for every child coroutine
                        // that CatalogRefresh starts before the counts are used.
                        SourceType.XTREAM -> coroutineScope { CatalogRefresh(this@SourceRepository, source).invoke(this) }
                    }
                }
            // The row is re-read because the refresh itself may have updated it, for example with
            // a discovered EPG address.
            val refreshed = sourceDao.getById(id)
            if (refreshed != null) {
                sourceDao.update(
                    refreshed.copy(
                        lastRefreshAt = System.currentTimeMillis(),
                        lastError = null,
                        liveCount = counts[ChannelKind.LIVE] ?: 0,
                        movieCount = counts[ChannelKind.MOVIE] ?: 0,
                        seriesCount = (counts[ChannelKind.SERIES] ?: 0) + (counts[ChannelKind.SERIES_EPISODE] ?: 0),
                    ),
                )
            }
            // Progress is cleared before the EPG step, so the source no longer shows as refreshing
            // while the guide loads.
            clearProgress(id)
            val current = sourceDao.getById(id)?.takeIf { it.epgEnabled } ?: return Result.success(Unit)
            val epgUrl = epgUrlFor(current)
            if (epgUrl != null) {
                // The EPG refresh runs in the repository scope and is not awaited, so its failure
                // does not affect this result.
                scope.launch { channelRepository.refreshEpg(id, epgUrl) }
            }
            return Result.success(Unit)
        } catch (e: Exception) {
            // The progress entry is removed on failure too; otherwise the guard at the top would
            // block every later refresh of this source.
            clearProgress(id)
            val error = toException(e)
            Log.w(
                "SourceRepository",
                "Échec du rafraîchissement de la source $id : ${RedactUtils.redact(error.message)}",
            )
            sourceDao.setLastError(id, error.message)
            return Result.failure(error)
        }
    }

    /**
     * Saves a per-source user agent, trimmed; the change is ignored for managed sources.
     */
    suspend fun updateUserAgent(
        id: Long,
        userAgent: String,
    ) {
        if (!isSourceActive(id)) {
            sourceDao.updateUserAgent(id, userAgent.trim())
        }
    }

    /**
     * Returns the address a player should open for a channel. For non-Xtream sources the stream
     * key already is the playlist URL; for Xtream sources it is built from the credentials, kind
     * and stream id.
     */
    suspend fun buildStreamUrl(channel: StreamRecord): String {
        val source = sourceDao.getById(channel.sourceId) ?: throw SourceException("Source supprimée", null)
        if (source.type != SourceType.XTREAM) return channel.streamKey
        val credentials = readXtreamCredentials(source)
        return when (channel.kind) {
            ChannelKind.LIVE -> {
                val format = settings.currentSettings().liveFormat.extension()
                xtreamUrls.streamUrl(credentials, "live", channel.streamKey, format)
            }

            ChannelKind.MOVIE ->
                xtreamUrls.streamUrl(
                    credentials,
                    "movie",
                    channel.streamKey,
                    channel.containerExt?.takeIf { !it.isBlank() } ?: "mp4",
                )

            // A series row is only a container and has no stream of its own; one of its episodes
            // must be chosen.
            ChannelKind.SERIES -> throw SourceException("Choisissez un épisode", null)

            ChannelKind.SERIES_EPISODE ->
                xtreamUrls.streamUrl(
                    credentials,
                    "series",
                    channel.streamKey,
                    channel.containerExt?.takeIf { !it.isBlank() } ?: "mp4",
                )
        }
    }

    /**
     * Sets the EPG address and switch of an unmanaged source; missing and managed sources are
     * ignored, and no refresh is started.
     */
    suspend fun updateEpgUrl(
        id: Long,
        epgUrl: String?,
        enabled: Boolean,
    ) {
        val source = sourceDao.getById(id)?.takeIf { !it.isManaged() } ?: return
        sourceDao.update(
            source.copy(
                epgUrl = cipher.encryptOrNull(epgUrl?.trim()),
                epgEnabled = enabled,
            ),
        )
    }

    fun setProgressMessage(
        id: Long,
        message: String,
    ) {
        // update retries its change until it applies, so concurrent refreshes of different sources
        // do not lose each other's entries.
        progressFlow.update { it + (id to message) }
    }

    /**
     * Makes the managed sources match the provider's list. It deletes those no longer listed, adds
     * new ones and updates changed ones, then returns one readable message per configuration that
     * failed.
     */
    suspend fun syncManagedSources(configs: List<ManagedSourceConfig>): List<String> {
        val managed = sourceDao.getAll().filter { it.isManaged() }.associateBy { it.managedKey }
        // Keys are "managed:" plus the trimmed name. Two configurations with the same trimmed name
        // collapse into one, and the last one wins.
        val desired = configs.associateBy { "managed:" + it.name.trim() }
        val stale = managed.filterKeys { it !in desired }
        for (source in stale.values) {
            deleteSourceRecord(source.id)
        }
        val errors = ArrayList<String>()
        for ((key, config) in desired) {
            // The hash of the serialized configuration tells whether the source must be updated.
            val serialized = json.encodeToString(ManagedSourceConfig.serializer(), config)
            val hash =
                MessageDigest
                    .getInstance("SHA-256")
                    .digest(serialized.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
            val existing = managed[key]
            val result =
                when {
                    existing == null -> addManagedSource(config, key, hash).map { }
                    // An unchanged hash means the stored source already matches, so it is neither
                    // rewritten nor refreshed.
                    existing.managedHash != hash -> updateManagedSource(existing, config, hash)
                    else -> Result.success(Unit)
                }
            val error = result.exceptionOrNull()
            if (error != null) {
                errors.add("${config.name} : ${error.message}")
            }
        }
        return errors
    }

    /**
     * Saves an edit unless the source is managed.
     */
    suspend fun updateSource(spec: SourceSpec): Result<Unit> {
        if (isSourceActive(spec.id)) {
            return Result.failure(SourceException("Les listes sont gérées par votre fournisseur.", null))
        }
        return saveSourceChanges(spec)
    }

    /** The form's save of an edited source: refused for managed sources. */
    suspend fun addSourceChecked(spec: SourceSpec): Result<Unit> = updateSource(spec)

    fun toException(error: Throwable): Exception =
        when (error) {
            is SourceException -> error
            is XtreamException -> SourceException(error.message ?: "Erreur Xtream", error)
            is UnknownHostException -> SourceException("Serveur introuvable : vérifiez l'adresse", error)
            is SocketTimeoutException -> SourceException("Le serveur ne répond pas (délai dépassé)", error)
            is SSLException ->
                SourceException(
                    "Erreur de connexion sécurisée (HTTPS). Essayez l'adresse en http:// si le serveur ne gère pas HTTPS.",
                    error,
                )
            is IOException ->
                SourceException(
                    "Erreur réseau : ${RedactUtils.redact(error.message ?: error.javaClass.simpleName)}",
                    error,
                )
            else -> SourceException(RedactUtils.redact(error.message ?: error.javaClass.simpleName), error)
        }
    /** Stores a parsed playlist's categories and channels in place of the source's old ones. */
    @Suppress("UNCHECKED_CAST")
    suspend fun ChannelDao.replaceSourceContent(
        source: SourceEntity,
        categories: LinkedHashMap<Pair<ChannelKind, String>, Int>,
        entries: List<Triple<ChannelKind, String, PlaylistEntry>>,
        existing: Map<Pair<ChannelKind, String>, ChannelInfo>,
    ) {
        // Runs ChannelListBuilder with this DAO's context, the category index map and a copy of
        // the existing-image map; the unchecked cast only widens the map's type parameters.
        callFrameStyle {
            ChannelListBuilder(
                this@SourceRepository, source, categories as LinkedHashMap<Any?, Any?>, entries,
                LinkedHashMap<Any?, Any?>(existing), it,
            ).invokeSuspend(UnitResult.INSTANCE)
        }
    }

    /**
     * All three category lists use the same call and differ only by the Xtream action name.
     */
    suspend fun fetchLiveCategories(session: XtreamCredentials) = xtreamUrls.getLiveCategories(session, "get_live_categories")

    suspend fun fetchMovieCategories(session: XtreamCredentials) = xtreamUrls.getLiveCategories(session, "get_vod_categories")

    suspend fun fetchSeriesCategories(session: XtreamCredentials) = xtreamUrls.getLiveCategories(session, "get_series_categories")

    suspend fun fetchLiveStreams(session: XtreamCredentials) = xtreamUrls.getLiveStreams(session)

    suspend fun fetchMovies(session: XtreamCredentials) = xtreamUrls.getVodStreams(session)

    suspend fun fetchSeries(session: XtreamCredentials) = xtreamUrls.getSeries(session)

    /** Renames source [id]; managed sources keep the name their provider gives them. */
    suspend fun setSourceLabel(id: Long, name: String) {
        if (!isSourceActive(id)) sourceDao.rename(id, name.trim())
    }

    /** The Xtream details of film [vodId] of source [sourceId], or null when the source is gone. */
    suspend fun getVodInfo(sourceId: Long, vodId: String): VodInfo? =
        sourceDao.getById(sourceId)?.let { xtreamUrls.getVodInfo(readXtreamCredentials(it), vodId) }

    /** The Xtream details of series [seriesId] of source [sourceId]. */
    suspend fun getSeriesInfo(sourceId: Long, seriesId: String): SeriesInfo {
        // Unlike getVodInfo, a missing source is an error here instead of a null result.
        val source = sourceDao.getById(sourceId) ?: throw SourceException("Source supprimée", null)
        return xtreamUrls.getSeriesInfo(readXtreamCredentials(source), seriesId)
    }

    /** Sets the French flag of [source]'s channels: set for [ids], cleared for the others. */
    suspend fun markFrenchContents(source: SourceEntity, ids: List<Long>) {
        // Every channel of the source is cleared first, then the given ids are set in chunks of
        // 500. This keeps each statement at most 501 bound arguments, e.g. 1200 ids run as
        // statements of 500, 500 and 200.
        database.write("channels") { db ->
            db.connection.execSQL("UPDATE channels SET french = 0 WHERE sourceId = ?", arrayOf<Any>(source.id))
            for (chunk in ids.chunked(500)) {
                db.connection.execSQL(
                    "UPDATE channels SET french = 1 WHERE sourceId = ? AND id IN (${chunk.joinToString { "?" }})",
                    (listOf(source.id) + chunk).toTypedArray(),
                )
            }
        }
    }
}
