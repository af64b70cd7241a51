package unnamed

/** A row of `sources`: a playlist link or file, or an Xtream account. */
data class SourceEntity(
    @JvmField val id: Long = 0,
    @JvmField val name: String,
    @JvmField val type: PlaylistSourceType,
    /** Column encryptedUrl. */
    val url: String? = null,
    val fileUri: String? = null,
    val server: String? = null,
    val username: String? = null,
    /** Column encryptedPassword. */
    val password: String? = null,
    /** Column encryptedEpgUrl. */
    val epgUrl: String? = null,
    /** Column displayHost. */
    val hostLabel: String? = null,
    val epgEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val lastRefreshAt: Long? = null,
    val lastEpgRefreshAt: Long? = null,
    @JvmField val lastError: String? = null,
    val liveCount: Int = 0,
    @JvmField val movieCount: Int = 0,
    @JvmField val seriesCount: Int = 0,
    val expiresAt: Long? = null,
    val managedKey: String? = null,
    val managedHash: String? = null,
) {
    fun isManaged(): Boolean = managedKey != null

    /** The source card's names for the display host, the live count and the last refresh. */
    @JvmField val host: String? = hostLabel
    @JvmField val channelCount: Int = liveCount
    @JvmField val updatedAt: Long? = lastRefreshAt

    /** The name of a source the provider manages, as the activation content lists it. */
    @JvmField val key: String? = name

    /** Guess: a source counts as enabled when the provider's activation manages it. */
    fun isEnabled(): Boolean = isManaged()
}
