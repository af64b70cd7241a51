package unnamed

import android.content.Context

/** What the activation screens show and the devices list is matched against. */
data class DeviceIdentity(@JvmField val macAddress: String, @JvmField val deviceKey: String) {
    /** The key under the name the activation check uses. */
    val deviceId: String get() = deviceKey
}

/** The context that the identity is computed from (CallableTask kind 17 reads it as a field). */
abstract class DeviceInfoSource(@JvmField val context: Context)

/**
 * Gives this device's identity, computed once by CallableTask kind 17: a seed from ANDROID_ID, or
 * a random one kept in the "device" preferences, hashed into a locally administered MAC address
 * and a 12-character key shown as XXXX-XXXX-XXXX.
 */
open class DeviceProvider(context: Context) : DeviceInfoSource(context) {

    @Suppress("UNCHECKED_CAST")
    val identity: Lazy<DeviceIdentity> = LazyValue(CallableTask(this, 17)) as Lazy<DeviceIdentity>
}
