/*
 * Renders ActivationScreens.ActivationScreen in a ContentHostView on a bare activity and reads its
 * text dump. show composes one fixed state with a fixed device identity and a no-op retry. Other
 * tests collect states from a flow or wrap the screen in the sized root. The checks cover the
 * untrusted panel with copyable codes, the clipboard copy, redraws on state changes, the contact
 * intents, the ended-subscription text and the QR code on wide screens.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The activation screen in the headless host, as the program shows it under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationScreenTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The MAC address and device key the screen shows and copies.
     */
    private val identity = DeviceIdentity("02:11:22:33:44:55", "ABCD-EFGH-JKMN")
    /**
     * A contact with neither field set, for states whose contact data the tests do not need.
     */
    private val noContact = SupportContact(null, null)

    private fun show(state: () -> ActivationState): ContentHostView {
        val host = ContentHostView(activity)
        // Without a parent composition context, the host composes on its own.
        host.setParentCompositionContext(null)
        host.setContent { composer: Any?, _: Any? ->
            ActivationScreens.ActivationScreen(state(), identity, ZeroArgFunction { Unit }, composer as Composer, 0)
        }
        activity.setContentView(host)
        return host
    }

    @Test
    fun untrustedBuildShowsTheModifiedAppPanelWithTheDeviceCodes() {
        val dump = show { DeviceState.UntrustedBuild(noContact) }.dump()
        assertTrue(dump, dump.contains("Icon value=Filled.Info"))
        assertTrue(dump, dump.contains("Text \"Application modifiée\""))
        assertTrue(dump, dump.contains("ne peut pas être utilisée. Téléchargez la version officielle sur "))
        // trimMargin strips up to each | and keeps the dump's indentation. The clickable row's
        // label joins the copy action with the code's name, and the row holds the name, the value
        // and a copy icon.
        assertTrue(dump, dump.contains("""
            |      Row [click Copier Adresse MAC]
            |        Column
            |          Text "Adresse MAC"
            |          Text "02:11:22:33:44:55"
            |        Icon label=Copier value=Filled.ContentCopy
            |""".trimMargin()))
        assertTrue(dump, dump.contains("Text \"ABCD-EFGH-JKMN\""))
    }

    @Test
    fun tappingACodeCopiesIt() {
        // Clicks by the row's label, so the device key's row is the one copied.
        show { DeviceState.UntrustedBuild(noContact) }.click("Copier Clé appareil")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item holds exactly the device key.
        assertEquals("ABCD-EFGH-JKMN", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aNewDeviceStateRedrawsTheScreen() {
        val states = MutableStateFlow<DeviceState>(DeviceState.Checking)
        val host = ContentHostView(activity)
        host.setContent { composer: Any?, _: Any? ->
            val state = LayoutUtils.collectState(states, composer as ComposerImpl)
            ActivationScreens.ActivationScreen(state.value as ActivationState, identity, ZeroArgFunction { Unit }, composer as Composer, 0)
        }
        activity.setContentView(host)
        assertTrue(host.dump(), host.dump().contains("Text \"Vérification de votre abonnement…\""))

        states.value = DeviceState.Unreachable(noContact)
        shadowOf(Looper.getMainLooper()).idle()
        val dump = host.dump()
        assertTrue(dump, dump.contains("Text \"Connexion impossible\""))
        assertFalse(dump, dump.contains("Vérification"))

        states.value = DeviceState.Checking
        shadowOf(Looper.getMainLooper()).idle()
        // Back in Checking, the whole dump is compared. It holds only a progress indicator and the
        // checking text, with nothing left from the failure panel.
        assertEquals("Screen\n  Box\n    Column\n      Progress\n      Text \"Vérification de votre abonnement…\"\n", host.dump())
    }

    @Test
    fun aFailedCheckOffersRetryAndTheContactButtonsOpenTheirLinks() {
        val contact = SupportContact("aide@exemple.fr", "06 12 34 56 78", "Réponse sous 24 h")
        val host = show { DeviceState.Unreachable(contact) }
        val dump = host.dump()
        assertTrue(dump, dump.contains("Button \"Réessayer\""))
        assertTrue(dump, dump.contains("Text \"Réponse sous 24 h\""))

        // The chat intent's address carries the phone number in international form: the leading 0
        // gives way to 33 and the spaces are dropped. Only the part before %2C is compared.
        host.click("Nous écrire sur WhatsApp")
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://wa.me/33612345678?text=Bonjour", chat.dataString!!.substringBefore("%2C"))

        host.click("Nous écrire par e-mail")
        // The e-mail button opens a mailto address with a subject.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("mailto:aide@exemple.fr?subject="))
    }

    @Test
    fun anExpiredDeviceShowsTheEndedSubscriptionWithItsDateAndTheContactButtons() {
        val list = DeviceRules.parse("""{"contact":{"email":"aide@exemple.fr","phone":"06 12 34 56 78"},
            "devices":[{"id":"ABCD-EFGH-JKMN","expires":"2027-01-31"}]}""")
        // The evaluation day is the one after the listed expiry, so the verdict is Denied and
        // carries that end date.
        val verdict = DeviceRules.evaluate(list, identity.deviceId, identity.macAddress, LocalDate.of(2027, 2, 1)) as DeviceVerdict.Denied
        val dump = show { DeviceState.Denied(verdict.reason, list.contact!!, list.notice, verdict.endDate) }.dump()
        assertTrue(dump, dump.contains("Text \"Abonnement terminé\""))
        // The end date is written out in words in the message.
        assertTrue(dump, dump.contains("Text \"Votre accès a pris fin le 31 janvier 2027. Contactez-nous pour le renouveler.\""))
        assertTrue(dump, dump.contains("Nous écrire sur WhatsApp"))
        assertTrue(dump, dump.contains("Nous écrire par e-mail"))
    }

    @Test
    @Config(qualifiers = "w1280dp")
    fun aWideScreenShowsTheWhatsAppLinkAsAQrCode() {
        val host = ContentHostView(activity)
        // Under the screen info the root provides from the activity's window.
        host.setContent { composer: Any?, _: Any? ->
            ContentCallback.sized(activity, TwoArgFunction { c, _ ->
                ActivationScreens.ActivationScreen(DeviceState.UntrustedBuild(SupportContact("aide@exemple.fr", "0033 6 12")), identity,
                    ZeroArgFunction { Unit }, c as Composer, 0)
            }, composer as ComposerImpl)
        }
        activity.setContentView(host)
        val dump = host.dump()
        // On the wide screen the chat address appears as a QR code and no contact buttons show.
        // Here the double-zero prefix and the spaces are dropped from the number.
        assertTrue(dump, dump.contains("QrCode value=https://wa.me/33612?text="))
        assertFalse(dump, dump.contains("Nous écrire"))
    }
}
