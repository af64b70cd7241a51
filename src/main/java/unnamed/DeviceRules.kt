package unnamed

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The devices list as read from the server or from the cached activation.json. */
class ActivationFile(
    val devicesUrl: String?,
    val contact: SupportContact?,
    val notice: String?,
    val devices: List<DeviceEntry>,
) {
    companion object {
        /** The list's reader, as TaskCoroutine decodes it with [ActivationJson]. */
        fun serializer(): Deserializer<ActivationFile> = DeviceRules.reader
    }
}

/** The Json that decodes the devices list. */
object ActivationJson {
    @JvmField val json = CoroutineScopeHolder(Json)
}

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
    data class Denied(val reason: String, val endDate: LocalDate) : DeviceVerdict()
    data object Revoked : DeviceVerdict()
    data object NotFound : DeviceVerdict()
}

/** Fetching, reading and applying the devices list. */
object DeviceRules {

    private val json = Json { ignoreUnknownKeys = true }

    /** Reads the list's JSON tree with [parse]. */
    internal val reader = object : Deserializer<ActivationFile> {
        override val descriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder) = parse((decoder as JsonDecoder).decodeJsonElement().jsonObject)
    }

    /** GETs the devices list from the network (never from an HTTP cache); null on any failure (TaskCoroutine label 5). */
    fun fetchDocument(url: String, manager: ActivationManager) = TaskCoroutine(5, null, url, manager).invoke(null, null) as ActivationResult?

    /** The cached devices list; null when it is missing, older than seven days or unreadable (TaskCoroutine label 6). */
    fun readRecord(manager: ActivationManager) = TaskCoroutine(6, null, manager).invoke(null, null) as ActivationFile?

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
    fun parse(text: String): ActivationFile = parse(json.parseToJsonElement(text).jsonObject)

    private fun parse(root: JsonObject): ActivationFile {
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
     * access. A denied device's access ended on its expiry date, or [today] for a disabled one
     * still in date.
     */
    fun evaluate(record: ActivationFile, deviceId: String, macAddress: String, today: LocalDate): DeviceVerdict {
        val device = record.devices.firstOrNull {
            it.id.equals(deviceId, ignoreCase = true) || it.mac.equals(macAddress, ignoreCase = true)
        } ?: return DeviceVerdict.NotFound
        val expires = device.expires
        return when {
            device.revoked -> DeviceVerdict.Revoked
            !device.enabled -> DeviceVerdict.Denied("Appareil désactivé", minOf(expires ?: today, today))
            expires != null && today.isAfter(expires) -> DeviceVerdict.Denied(
                "Abonnement expiré le " + expires.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.FRENCH)),
                expires,
            )
            else -> DeviceVerdict.Granted(device.profile, expires)
        }
    }
}
