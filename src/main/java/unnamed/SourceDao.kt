/*
 * Maps the sources table to SourceEntity rows. Queries go through database.read or
 * database.observe and turn each row into an entity with readSource, while insert and update turn
 * an entity into column values with toValues. The single-column setters share the private set.
 * Each write passes database.write the names of the tables it changes.
 */
package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

/** The sources table (Room's generated DAO). */
class SourceDao(@JvmField val database: AppDatabase) {
    // ValueConverter cases 21 and 20 are these two query bodies, run on the connection.
    @Suppress("UNCHECKED_CAST")
    fun observe(): Flow<List<SourceEntity>> =
        database.observe("sources") { ValueConverter(this, 21).invoke(it) as List<SourceEntity> }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<SourceEntity> = database.read { ValueConverter(this, 20).invoke(it) as List<SourceEntity> }

    /**
     * Only the first matching row is used, and an id with no row gives null.
     */
    suspend fun getById(id: Long): SourceEntity? =
        database.read { it.list("SELECT * FROM sources WHERE id = ?", listOf(id), ::readSource).firstOrNull() }

    /**
     * insertOrThrow returns the new row id. An entity whose id is 0 has no id column in its
     * values, so the database fills it in.
     */
    suspend fun insert(source: SourceEntity): Long =
        database.write("sources") { it.connection.insertOrThrow("sources", null, toValues(source)) }

    suspend fun update(source: SourceEntity) {
        // Every column from toValues is written, so a null field clears its stored value. An id
        // with no row changes nothing.
        database.write("sources") { it.connection.update("sources", toValues(source), "id = ?", idArg(source.id)) }
    }

    suspend fun deleteById(id: Long) {
        database.write(*SOURCE_TABLES) { it.connection.delete("sources", "id = ?", idArg(id)) }
    }

    suspend fun setLastError(id: Long, error: String?) = set(id, "lastError" to error)

    /**
     * The time comes first and the id second, the reverse of the other setters.
     */
    suspend fun setEpgUpdatedAt(now: Long, id: Long) = set(id, "lastEpgRefreshAt" to now)

    suspend fun rename(id: Long, name: String) = set(id, "name" to name)

    /** The sources table has no user agent: it is kept on the source's channels. */
    suspend fun updateUserAgent(id: Long, userAgent: String) {
        // Every channel row of the source gets the same user agent.
        database.write("channels") { it.connection.update("channels", values("userAgent" to userAgent), "sourceId = ?", idArg(id)) }
    }

    private suspend fun set(id: Long, column: Pair<String, Any?>) {
        database.write("sources") { it.connection.update("sources", values(column), "id = ?", idArg(id)) }
    }

    /**
     * Columns read with !! must not be null, or this throws. epgEnabled is true for any stored
     * value other than 0, including null. An unknown type name throws in parseType.
     */
    private fun readSource(st: Statement) = SourceEntity(
        st.long("id")!!, st.text("name")!!, SourceDao.parseType(st.text("type")!!), st.text("encryptedUrl"),
        st.text("fileUri"), st.text("server"), st.text("username"), st.text("encryptedPassword"),
        st.text("encryptedEpgUrl"), st.text("displayHost"), st.long("epgEnabled") != 0L, st.long("createdAt")!!,
        st.long("lastRefreshAt"), st.long("lastEpgRefreshAt"), st.text("lastError"), st.long("liveCount")!!.toInt(),
        st.long("movieCount")!!.toInt(), st.long("seriesCount")!!.toInt(), st.long("expiresAt"),
        st.text("managedKey"), st.text("managedHash"),
    )

    private fun toValues(s: SourceEntity) = values(
        "name" to s.name, "type" to s.type, "encryptedUrl" to s.url, "fileUri" to s.fileUri, "server" to s.server,
        "username" to s.username, "encryptedPassword" to s.password, "encryptedEpgUrl" to s.epgUrl,
        "displayHost" to s.hostLabel, "epgEnabled" to s.epgEnabled, "createdAt" to s.createdAt,
        "lastRefreshAt" to s.lastRefreshAt, "lastEpgRefreshAt" to s.lastEpgRefreshAt, "lastError" to s.lastError,
        "liveCount" to s.liveCount, "movieCount" to s.movieCount, "seriesCount" to s.seriesCount,
        "expiresAt" to s.expiresAt, "managedKey" to s.managedKey, "managedHash" to s.managedHash,
    ).apply { if (s.id != 0L) put("id", s.id) }

    suspend fun getSource(id: Long): SourceEntity? = getById(id)

    companion object {
        // valueOf is case-sensitive and throws IllegalArgumentException for a name that is not a
        // PlaylistSourceType constant.
        @JvmStatic
        fun parseType(value: String): PlaylistSourceType = PlaylistSourceType.valueOf(value)
    }
}
