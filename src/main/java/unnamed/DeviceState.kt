package unnamed

import java.time.LocalDate

/** How to reach the provider; the activation screens offer a button or QR code for each value. */
data class SupportContact(val email: String?, val phone: String?, val note: String? = null)

/** The activation state that [ActivationManager] publishes. */
sealed class DeviceState {
    /** The devices list is being checked. */
    data object Checking : DeviceState()

    /** Checks are off (no devices URL configured). */
    data object Active : DeviceState()

    /** This device is listed, enabled and not expired; [name] is its profile. */
    data class Provisioned(
        val name: String,
        val expiration: LocalDate?,
        val contact: SupportContact,
        val warnings: List<String>,
    ) : DeviceState()

    /** Listed but disabled or expired. */
    data class Denied(val reason: String, val contact: SupportContact, val notice: String?) : DeviceState()

    /** Not listed, or revoked. */
    data class NotActivated(val contact: SupportContact, val notice: String?) : DeviceState()

    /** Neither the devices list nor a recent cached copy could be read. */
    data class Unreachable(val contact: SupportContact) : DeviceState()

    /** The installed package is not signed with the expected certificate. */
    data class UntrustedBuild(val contact: SupportContact) : DeviceState()
}
