package unnamed

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

/** What the activation screens show and the devices list is matched against. */
data class DeviceIdentity(@JvmField val macAddress: String, @JvmField val deviceKey: String) {
    /** The key under the name the activation check uses. */
    val deviceId: String get() = deviceKey
}

/**
 * Gives this device's identity. It is the same computation as CallableTask kind 17 (which no
 * file runs yet): a seed from ANDROID_ID, or a random one kept in the "device" preferences, hashed
 * into a locally administered MAC address and a 12-character key shown as XXXX-XXXX-XXXX.
 */
open class DeviceProvider(val context: Context) {

    val identity: Lazy<DeviceIdentity> = lazy { computeIdentity() }

    private fun computeIdentity(): DeviceIdentity {
        // Some devices share the known broken ANDROID_ID "9774d56d682e549c".
        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            ?.takeUnless { it.isBlank() || it == "9774d56d682e549c" }
        val seed = androidId ?: run {
            val prefs = context.getSharedPreferences("device", 0)
            prefs.getString("seed", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("seed", it).apply()
            }
        }
        val mac = sha256("acmetv-device:$seed").copyOf(6)
        // Locally administered, unicast.
        mac[0] = ((mac[0].toInt() or 2) and 0xfe).toByte()
        val keyHash = sha256("acmetv-device-key:$seed")
        var keyBits = 0L
        for (j in 0 until 8) keyBits = keyBits shl 8 or (keyHash[j].toLong() and 0xff)
        // Twelve base-32 characters from the top 60 bits.
        val key = buildString {
            for (j in 0 until 12) append(ALPHABET[(keyBits ushr (59 - j * 5) and 0x1f).toInt()])
        }
        return DeviceIdentity(mac.joinToString(":") { "%02x".format(it) }, key.chunked(4).joinToString("-"))
    }

    private fun sha256(text: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))

    private companion object {
        const val ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
    }
}
