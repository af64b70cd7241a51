package unnamed

import kotlinx.serialization.Serializable

/** A source that the provider's devices list gives this device: an M3U link or an Xtream account. */
@Serializable
data class ManagedSourceConfig(
    val name: String,
    val type: String,
    val url: String? = null,
    val server: String? = null,
    val username: String? = null,
    val password: String? = null,
    val epgUrl: String? = null,
)
