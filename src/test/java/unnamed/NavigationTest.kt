package unnamed

import android.os.Looper
import android.view.KeyEvent
import com.alvaria.player.StartProgram
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigation graph behind the activation check, composed in a host of the started program. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val activity = StartProgram.launch().first.get()
    private val host = ContentHostView(activity).also { host ->
        host.setContent { c: Any?, _: Any? -> AppNavHost.content(activity, "Essai", c as ComposerImpl) }
        activity.setContentView(host)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aScreenOpensFromTheStartAndBackReturns() {
        assertTrue(host.dump(), host.dump().contains("Abonnement actif : Essai"))
        host.click("Paramètres")
        settle()
        assertTrue(host.dump(), host.dump().contains("Seulement en français"))
        assertTrue(host.key(KeyEvent.KEYCODE_BACK))
        settle()
        assertTrue(host.dump(), host.dump().contains("Abonnement actif : Essai"))
        // On the start destination back is left to the activity.
        assertFalse(host.key(KeyEvent.KEYCODE_BACK))
    }
}
