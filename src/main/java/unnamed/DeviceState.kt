package unnamed

import java.time.LocalDate

/** How to reach the provider; the activation screens offer a button or QR code for each value. */
data class SupportContact(val email: String?, val phone: String?, val note: String? = null) : ContactAction(phone, email, note)

/** The contact as the activation screens pass it on. */
abstract class ContactAction(whatsApp: String?, email: String?, note: String?) : ContactInfo(whatsApp, email, note)

/** The state as the activation screens read it; every [DeviceState] is one. */
abstract class ActivationState

/** The activation state that [ActivationManager] publishes. */
sealed class DeviceState : ActivationState() {
    /** The devices list is being checked. */
    data object Checking : VerifyingState()

    /** Checks are off (no devices URL configured). */
    data object Active : DeviceState()

    /** This device is listed, enabled and not expired; [name] is its profile. */
    data class Provisioned(
        val name: String,
        val expiration: LocalDate?,
        val contact: SupportContact,
        val warnings: List<String>,
    ) : DeviceState()

    /** Listed but disabled or expired: the access ended on [endedOn]. */
    data class Denied(val reason: String, val contact: SupportContact, val notice: String?, val endedOn: LocalDate) :
        ExpiredState(endedOn, contact)

    /** Not listed, or revoked. */
    data class NotActivated(val contact: SupportContact, val notice: String?) : NotActivatedState(notice, contact)

    /** Neither the devices list nor a recent cached copy could be read. */
    data class Unreachable(val contact: SupportContact) : NetworkErrorState(contact)

    /** The installed package is not signed with the expected certificate. */
    data class UntrustedBuild(val contact: SupportContact) : TamperedState(contact)
}

/*
 * The names ActivationScreens gives the states, with the fields it reads. ExpiredState (an end
 * date) is Denied.
 */
sealed class VerifyingState : DeviceState()

sealed class NetworkErrorState(@JvmField val action: ContactAction?) : DeviceState(), ActivationFailed

/** A state whose check failed rather than refused: the actions offer "Réessayer" (guess: the network error). */
interface ActivationFailed

sealed class NotActivatedState(@JvmField val customMessage: String?, @JvmField val action: ContactAction?) : DeviceState()

sealed class TamperedState(@JvmField val action: ContactAction?) : DeviceState()

sealed class ExpiredState(@JvmField val endDate: java.time.LocalDate, @JvmField val action: ContactAction?) : DeviceState()
