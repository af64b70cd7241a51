/*
 * Runs the settings screen on the activity that StartProgram.launch starts. The SettingsViewModel
 * is taken from the activity's model store under the key settings. Each test checks both what the
 * screen shows and what SettingsRepository stores. Writes finish asynchronously, so the tests poll
 * currentSettings and the dump through waitFor.
 */
package unnamed

import android.os.Looper
import com.alvaria.player.StartProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen over its view model, both as the started program builds them (behind the activation check). */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val activity = StartProgram.launch().first.get()
    private val settings = activity.settingsRepository

    /**
     * The host is composed during construction, so every test starts with the screen already
     * showing the stored settings.
     */
    private val host = ContentHostView(activity).also { host ->
        val factory = ContextHolder(activity.getModelStore(), activity.getDefaultViewModelProviderFactory(), PreviousIcon.defaultExtras(activity))
        val vm = factory.get(ClassRefs.of(SettingsViewModel::class.java), "settings") as SettingsViewModel
        host.setContent { c: Any?, _: Any? -> SettingsScreen.content(vm, c as ComposerImpl, 0) }
        activity.setContentView(host)
    }

    /**
     * Polls for up to five seconds. The final idle runs any state change posted just as the
     * condition became true, before the caller reads the dump.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun togglingFrenchOnlyAndTypingTheTmdbKeyStoreThem() {
        val sections = host.composer.tree().all().filter { it.kind == "Section" }.map { it.text }.toList()
        assertEquals(listOf("Langue", "Affiches des films et séries", "Apparence", "Lecture des vidéos", "Guide des programmes"), sections)
        assertEquals("on", host.find("Seulement en français").value)

        host.click("Seulement en français")
        host.type("Clé API TMDB", "tmdb-123")
        waitFor { settings.currentSettings().tmdbApiKey != null }

        val stored = settings.currentSettings()
        assertEquals(false, stored.showFrenchOnly)
        // The key is stored encrypted and only matches after keyCipher decrypts it. The field then
        // shows Clé enregistrée rather than the key.
        assertEquals("tmdb-123", settings.keyCipher.decrypt(stored.tmdbApiKey!!))
        waitFor { host.find("Clé API TMDB").value != null }
        assertEquals("off", host.find("Seulement en français").value)
        assertEquals("Clé enregistrée", host.find("Clé API TMDB").value)
    }

    @Test
    fun theBufferSliderStopsAtItsRangeAndStepsOfFiveSeconds() {
        assertTrue(host.dump(), host.dump().contains("Text \"Réserve de vidéo : 30 secondes\""))
        val slider = host.composer.tree().all().first { it.kind == "Slider" }

        // The slider reports strings. 200 lies past the top and is stored as 180, while 37,
        // starting from 30, is stored as 35, a multiple of five.
        slider.onValueChange!!("200")
        waitFor { settings.currentSettings().bufferSeconds != 30 }
        assertEquals(180, settings.currentSettings().bufferSeconds)

        slider.onValueChange!!("37")
        waitFor { settings.currentSettings().bufferSeconds != 180 }
        assertEquals(35, settings.currentSettings().bufferSeconds)
        waitFor { host.dump().contains("35 secondes") }
        assertTrue(host.dump(), host.dump().contains("Text \"Réserve de vidéo : 35 secondes\""))
    }

    @Test
    fun choosingATheme() {
        host.click("Clair")
        // The wait implies that the stored theme is DARK before the click.
        waitFor { settings.currentSettings().themeMode != ThemeMode.DARK }
        assertEquals(ThemeMode.LIGHT, settings.currentSettings().themeMode)
        waitFor { host.dump().contains("Selector value=Clair") }
        assertTrue(host.dump(), host.dump().contains("Selector value=Clair"))
    }
}
