/*
 * Renders the update dialog for a given UpdateInfo in a headless host. It collects the real
 * installer's progress flow and a Fire TV flag as compose state, and checks the texts and buttons
 * shown for each progress state. A test either sets the progress before showing the dialog,
 * through the flow or showError, or clicks and waits for a real download to fail. Started intents
 * are read from Robolectric's shadow application, and the main looper is idled so that state
 * changes reach the dump.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The update dialog (variant 0 holding variant 1) in the headless host, over a real installer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateScreenTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A SupervisorJob keeps one failed download from cancelling the scope; the scope is cancelled
     * after each test so nothing the installer launched runs on.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val installer = UpdateInstaller(activity.application, OkHttpClient(), scope)
    /**
     * Flipped by the last test to switch the dialog's text and settings target.
     */
    private val fireTv = MutableStateFlow(false)

    @After
    fun close() = scope.cancel()

    /**
     * collectState turns both flows into state read during composition, so later progress or Fire
     * TV changes recompose the dialog; the Action0 passed in does nothing.
     */
    private fun show(info: UpdateInfo): ContentHostView {
        val host = ContentHostView(activity)
        host.setContent { c: Any?, _: Any? ->
            val composer = c as ComposerImpl
            val status = LayoutUtils.collectState(installer.progress, composer)
            val isFireTv = LayoutUtils.collectState(fireTv, composer)
            UpdateScreenContent(info, installer, ContentScope(), activity, Action0 { Unit }, status, isFireTv, 0).invoke(composer, 0)
        }
        activity.setContentView(host)
        return host
    }

    /**
     * Runs the tasks queued on the main looper, where recomposition after a state change happens.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anOptionalUpdateOffersItsVersionAndTheDownloadStartsOnClick() {
        // A port nobody listens on: the download starts and fails at once.
        val port = ServerSocket(0).use { it.localPort }
        val host = show(UpdateInfo(21, "4.5.0", "https://127.0.0.1:$port/download/app.apk", "Corrections"))
        val dump = host.dump()
        // The header block must appear with this exact nesting, indented two spaces below the
        // root.
        assertTrue(dump, dump.contains("""
            |  Surface
            |    Column
            |      Box
            |        Icon value=Filled.SystemUpdate
            |      Text "Nouvelle version disponible"
            |      Text "Version 4.5.0 (vous avez la 4.4.0)"
            |      Text "Corrections"
            |""".trimMargin()))
        assertTrue(dump, dump.contains("Button \"Mettre à jour\" [click Mettre à jour]"))
        assertTrue(dump, dump.contains("Button \"Plus tard\""))

        host.click("Mettre à jour")
        // The download fails on another thread, so the progress value is polled every 20 ms for up
        // to 10 s, then the looper is idled to let the dialog show the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (installer.progress.value !is DownloadFailed && System.currentTimeMillis() < deadline) Thread.sleep(20)
        idle()
        val failed = host.dump()
        assertTrue(failed, failed.contains("Text \"Téléchargement interrompu. Vérifiez la connexion Internet puis réessayez.\""))
        assertTrue(failed, failed.contains("Button \"Réessayer\""))
    }

    @Test
    fun aFailedMandatoryUpdateOffersTheBrowserAndNoLater() {
        // Set before the dialog is shown, so its first composition is already in the failed state.
        installer.showError("Le serveur a répondu « erreur 404 ».")
        // isMandatory gives the "Mise à jour nécessaire" title and takes away the "Plus tard"
        // button.
        val host = show(UpdateInfo(21, "4.5.0", "https://dl.example/download/app.apk", "", isMandatory = true))
        val dump = host.dump()
        assertTrue(dump, dump.contains("Text \"Mise à jour nécessaire\""))
        assertTrue(dump, dump.contains("""
            |      Text "Le serveur a répondu « erreur 404 »."
            |      Button "Réessayer" [click Réessayer]
            |      Button "Télécharger avec le navigateur" [click Télécharger avec le navigateur]
            |      Text "Ou depuis un autre appareil : dl.example"
            |""".trimMargin()))
        assertFalse(dump, dump.contains("Plus tard"))

        host.click("Télécharger avec le navigateur")
        // The browser button must start a VIEW intent on the package URL itself.
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://dl.example/download/app.apk", intent.dataString)
    }

    @Test
    fun aRunningDownloadShowsItsPercentAndHidesLater() {
        // 0.427 is shown as "42 %", the fraction dropped, while the progress bar keeps the exact
        // 0.427.
        installer.progress.value = Downloading(0.427f)
        val dump = show(UpdateInfo(21, "4.5.0", "https://dl.example/download/app.apk")).dump()
        assertTrue(dump, dump.contains("      Text \"Téléchargement… 42 %\"\n      Progress value=0.427\n"))
        assertFalse(dump, dump.contains("Plus tard"))
    }

    @Test
    fun allowingInstallsOpensTheSettingsForThisPackageOrTheFireTvSettings() {
        installer.progress.value = UnknownSourceState
        val host = show(UpdateInfo(21, "4.5.0", "https://dl.example/download/app.apk"))
        host.click("Autoriser l'installation")
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
        // Without the Fire TV flag the intent targets this package's unknown-sources setting
        // through a package: URI.
        assertEquals("package:" + activity.packageName, intent.dataString)

        fireTv.value = true
        // The flag change reaches the dialog only after the looper runs its recomposition.
        idle()
        assertTrue(host.dump(), host.dump().contains("Options pour les développeurs"))
        host.click("Autoriser l'installation")
        // With the flag set, the same button opens the general settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }
}
