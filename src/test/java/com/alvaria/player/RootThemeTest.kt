/*
 * Checks which colour scheme reaches themed content. The probe reads the current colours local
 * into scheme. compose adds a host with a given root beside the program's screen, and awaitScheme
 * polls until scheme holds the expected object. The tests cover the stored theme mode, the system
 * mode following the configuration's night bits, and dynamic colours taken from the system
 * palette.
 */
package com.alvaria.player

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppTheme
import unnamed.ColorLocals
import unnamed.ColorScheme
import unnamed.ComposerImpl
import unnamed.ContentCallback
import unnamed.ContentHostView
import unnamed.RememberedComposable
import unnamed.ThemeMode
import unnamed.TwoArgFunction

/** The root's theme: the colour scheme its content reads follows the settings, the system's night mode and its colours. */
@RunWith(RobolectricTestRunner::class)
class RootThemeTest {

    private val activity = StartProgram.launch().first.get()
    /**
     * Set by the probe on each composition. The tests compare it by identity with AppTheme's
     * scheme objects.
     */
    private var scheme: ColorScheme? = null
    private val probe = RememberedComposable(1, TwoArgFunction { c, _ ->
        scheme = (c as ComposerImpl).consume(ColorLocals.LOCAL_COLORS) as ColorScheme
    })

    /** Composes [root] in a host on [context] beside the program's screen. */
    private fun compose(context: Context = activity, root: (ComposerImpl) -> Unit) {
        val host = ContentHostView(context)
        host.setContent { c: Any?, _: Any? -> root(c as ComposerImpl) }
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(host)
    }

    private fun awaitScheme(expected: ColorScheme) {
        // Up to 100 rounds of idling plus a 20 ms sleep, about two seconds, because the settings
        // change arrives through background work. On timeout, assertSame reports the last scheme
        // seen.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (scheme === expected) return
            Thread.sleep(20)
        }
        assertSame(expected, scheme)
    }

    @Test
    fun storedThemeModeChangesTheScheme() {
        compose { c -> ContentCallback.themed(activity.settingsRepository, probe, c) }
        awaitScheme(AppTheme.darkColors)
        // The mode is written through the repository only. The root composed above must pick it up
        // without being composed again.
        runBlocking { activity.settingsRepository.update { it.copy(themeMode = ThemeMode.LIGHT) } }
        awaitScheme(AppTheme.lightColors)
        runBlocking { activity.settingsRepository.update { it.copy(themeMode = ThemeMode.DARK) } }
        awaitScheme(AppTheme.darkColors)
    }

    @Test
    fun systemModeFollowsTheNightMode() {
        for ((night, expected) in listOf(Configuration.UI_MODE_NIGHT_YES to AppTheme.darkColors, Configuration.UI_MODE_NIGHT_NO to AppTheme.lightColors)) {
            val config = Configuration(activity.resources.configuration)
            // Clears only the night bits of uiMode and sets the wanted value, keeping the other
            // bits. For example, a NIGHT_NO configuration becomes NIGHT_YES with its type bits
            // unchanged.
            config.uiMode = night or (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            // Each pass adds another host. The configuration context gives that host its own night
            // mode.
            compose(activity.createConfigurationContext(config)) { c -> AppTheme.ThemedContent(ThemeMode.SYSTEM, false, probe, c as unnamed.Composer, 0) }
            awaitScheme(expected)
        }
    }

    @Test
    fun dynamicColourReadsTheSystemColours() {
        compose { c -> AppTheme.ThemedContent(ThemeMode.DARK, true, probe, c as unnamed.Composer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        // The scheme's colours are expected as the 32-bit ARGB int taken unsigned and shifted into
        // the upper half of a Long, so the system colour is masked and shifted before comparing.
        val systemPrimary = activity.getColor(android.R.color.system_primary_dark).toLong() and 0xFFFFFFFFL
        assertEquals(systemPrimary shl 32, scheme!!.primary)
        val systemSurface = activity.getColor(android.R.color.system_surface_light).toLong() and 0xFFFFFFFFL
        // The dark dynamic scheme's inverse surface is expected to come from the system's light
        // surface colour.
        assertEquals(systemSurface shl 32, scheme!!.inverseSurface)
    }
}
