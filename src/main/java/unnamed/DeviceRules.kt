package unnamed

import android.util.Log
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

/** The devices list as read from the server or from the cached activation.json. */
class ActivationFile(
    val devicesUrl: String?,
    val contact: SupportContact?,
    val notice: String?,
    val devices: List<DeviceEntry>,
)

/** One listed device, matched by [id] (the device key) or [mac]. */
class DeviceEntry(
    val id: String?,
    val mac: String?,
    val enabled: Boolean,
    val revoked: Boolean,
    val expires: LocalDate?,
    val profile: DeviceProfile,
)

/** What a granted device gets: a profile name and the sources it is given. */
data class DeviceProfile(val name: String, val sources: List<ManagedSourceConfig>)

/** A fetched devices list: the parsed [record], its text and the server's Date header as a date. */
class ActivationResult(val record: ActivationFile, val rawJson: String, val serverDate: LocalDate?)

/** What the devices list says about this device. */
sealed class DeviceVerdict {
    data class Granted(val profile: DeviceProfile, val expiration: LocalDate?) : DeviceVerdict()
    data class Denied(val reason: String) : DeviceVerdict()
    data object Revoked : DeviceVerdict()
    data object NotFound : DeviceVerdict()
}

/** Fetching, reading and applying the devices list. */
object DeviceRules {

    /** A cached list older than seven days is not used. */
    private const val CACHE_MAX_AGE_MS = 604_800_000L

    private val json = Json { ignoreUnknownKeys = true }
    private val defaultClient by lazy { OkHttpClient() }

    /** GETs the devices list from the network (never from an HTTP cache); null on any failure. */
    fun fetchDocument(url: String, client: OkHttpClient = defaultClient): ActivationResult? {
        return try {
            val request = Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w("Provisioning", "Fichier d'activation : HTTP " + response.code)
                    return null
                }
                val text = response.body.string()
                val serverDate = response.headers.getDate("Date")
                    ?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
                ActivationResult(parse(text), text, serverDate)
            }
        } catch (e: Exception) {
            Log.w("Provisioning", "Fichier d'activation injoignable : " + e.javaClass.simpleName)
            null
        }
    }

    /** The cached devices list in [file]; null when it is missing, older than seven days or unreadable. */
    fun readRecord(file: File): ActivationFile? {
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > CACHE_MAX_AGE_MS) return null
        return runCatching { parse(file.readText()) }.getOrNull()
    }

    /**
     * Parses the devices list. Its shape (only "devices" is required):
     * ```
     * {
     *   "devicesUrl": "https://…",                 // where the list lives from now on
     *   "contact": {"email": "…", "phone": "…", "note": "…"},
     *   "notice": "…",                             // text for devices not activated or denied
     *   "devices": [
     *     {"id": "ABCD-EFGH-JKMN", "mac": "02:…",  // either one identifies the device
     *      "enabled": true,                        // default true
     *      "revoked": false,                       // default false
     *      "expires": "2027-01-31",                // last day of access, ISO date; none: no end
     *      "profile": {"name": "…", "sources": [ManagedSourceConfig, …]}}
     *   ]
     * }
     * ```
     * A field of the wrong type throws, so a malformed list is not used.
     */
    fun parse(text: String): ActivationFile {
        val root = json.parseToJsonElement(text).jsonObject
        return ActivationFile(
            devicesUrl = root.string("devicesUrl"),
            contact = (root["contact"] as? JsonObject)?.let {
                SupportContact(it.string("email"), it.string("phone"), it.string("note"))
            },
            notice = root.string("notice"),
            devices = root.getValue("devices").jsonArray.map { readDevice(it.jsonObject) },
        )
    }

    private fun readDevice(device: JsonObject): DeviceEntry {
        val profile = device["profile"] as? JsonObject
        return DeviceEntry(
            id = device.string("id"),
            mac = device.string("mac"),
            enabled = device["enabled"]?.jsonPrimitive?.boolean ?: true,
            revoked = device["revoked"]?.jsonPrimitive?.boolean ?: false,
            expires = device.string("expires")?.let { LocalDate.parse(it) },
            profile = DeviceProfile(
                profile?.string("name") ?: "",
                profile?.get("sources")
                    ?.let { json.decodeFromJsonElement(ListSerializer(ManagedSourceConfig.serializer()), it) }
                    ?: emptyList(),
            ),
        )
    }

    private fun JsonObject.string(key: String): String? = get(key)?.jsonPrimitive?.contentOrNull

    /**
     * The device listed under [deviceId] or [macAddress] (case ignored) is granted when it is
     * enabled and [today] is not after its expiry date; revoked and not-listed devices get no
     * access.
     */
    fun evaluate(record: ActivationFile, deviceId: String, macAddress: String, today: LocalDate): DeviceVerdict {
        val device = record.devices.firstOrNull {
            it.id.equals(deviceId, ignoreCase = true) || it.mac.equals(macAddress, ignoreCase = true)
        } ?: return DeviceVerdict.NotFound
        val expires = device.expires
        return when {
            device.revoked -> DeviceVerdict.Revoked
            !device.enabled -> DeviceVerdict.Denied("Appareil désactivé")
            expires != null && today.isAfter(expires) -> DeviceVerdict.Denied(
                "Abonnement expiré le " + expires.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.FRENCH)),
            )
            else -> DeviceVerdict.Granted(device.profile, expires)
        }
    }
}
