/*
 * Renders ComposeBlockLambda bodies in a ContentHostView and checks the tree its dump prints and
 * how clicks reach the given callbacks. show places a composable in an activity's host view.
 * waitFor idles the main looper for up to 5 s so that collectors and recompositions can run before
 * the dump is read. The first test uses the launched app activity and its SettingsViewModel
 * against seeded sources. The other two use a bare Activity with callbacks that record what was
 * chosen.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.alvaria.player.StartProgram
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ComposeBlockLambda's app bodies in the headless host: the activation section (4), the content card (1), the source row (3). */
@RunWith(RobolectricTestRunner::class)
class ComposeBlockLambdaTest {

    /**
     * setContent passes the composer as its first untyped argument, which is cast to
     * ComposeContext for the content lambda; the host then becomes the activity's whole content
     * view.
     */
    private fun show(activity: Activity, content: (ComposeContext) -> Unit) = ContentHostView(activity).also { host ->
        host.setContent { c: Any?, _: Any? -> content(c as ComposeContext) }
        activity.setContentView(host)
    }

    /**
     * Returns without error on timeout, so each caller asserts the condition afterwards and a
     * timeout shows up as a failed assertion carrying the dump.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theActivationSectionListsTheStateAndTheProviderSourcesAndItsButtonChecksAgain() {
        val activity = StartProgram.launch().first.get()
        val dao = activity.sourceRepository.sourceDao
        runBlocking {
            // Only the first source has a managedKey, and it is the one the section lists; Perso
            // has none and is not shown there.
            dao.insert(SourceEntity(name = "Liste A", type = PlaylistSourceType.M3U_URL, url = "x", managedKey = "managed:Liste A"))
            dao.insert(SourceEntity(name = "Perso", type = PlaylistSourceType.M3U_URL, url = "y"))
        }
        // The view model comes from the activity's own store and default factory under the key
        // "settings", so it works on the same repositories as the activity.
        val factory = ContextHolder(activity.getModelStore(), activity.getDefaultViewModelProviderFactory(), PreviousIcon.defaultExtras(activity))
        val vm = factory.get(ClassRefs.of(SettingsViewModel::class.java), "settings") as SettingsViewModel
        val host = show(activity) { SettingsActivation.content(vm, Action0 { Unit }, it, 0) }
        waitFor { host.dump().contains("Liste A") }
        assertTrue(host.dump(), host.dump().contains("""
            |  Column
            |    Text "Abonnement"
            |    Text "Application modifiée"
            |    Text "Liste A"
            |    Button "Vérifier à nouveau" [click Vérifier à nouveau]
            |""".trimMargin()))

        // The check runs again and refuses the build again, which drops the provider's source.
        host.click("Vérifier à nouveau")
        // The check refuses the build again: the managed source disappears from the view and the
        // database, Perso stays, and provisioning ends in UntrustedBuild.
        waitFor { !host.dump().contains("Liste A") }
        assertTrue(host.dump(), !host.dump().contains("Liste A"))
        assertEquals(listOf("Perso"), runBlocking { dao.getAll() }.map { it.name })
        assertTrue(activity.getProvisioning().state.value is DeviceState.UntrustedBuild)
    }

    @Test
    @Config(application = Application::class)
    fun filmsAndSeriesGetThePosterCardAndItsClick() {
        val clicked = ArrayList<String>()
        // MOVIE and SERIES are expected to render as poster cards and LIVE as a wide card, read
        // from each node's value.
        val cards = listOf(ContentType.MOVIE to "Dune", ContentType.SERIES to "Dark", ContentType.LIVE to "Info")
        val host = show(Robolectric.buildActivity(Activity::class.java).setup().get()) { c ->
            for ((type, title) in cards) {
                val item = Clickable(title, Action0 { clicked.add(title) })
                // The byte argument 1 picks the content-card body; each card's click adds its
                // title to clicked, so the clicks can be checked in order.
                ComposeBlockLambda(type, item, PainterSource("$title.jpg"), Palette, 1.toByte()).invoke(EmptyModifier.instance, c, 0)
            }
        }
        assertEquals(listOf("poster", "poster", "wide"), cards.map { host.find(it.second).value })
        assertTrue(host.dump(), host.dump().contains("Card \"Dark\" value=poster [click Dark]\n    Image value=Dark.jpg"))

        host.click("Dune")
        host.click("Dark")
        assertEquals(listOf("Dune", "Dark"), clicked)
    }

    @Test
    @Config(application = Application::class)
    fun theSourceRowMarksTheCurrentSourceAndSelectsAnother() {
        val home = SourceEntity(id = 1, name = "Maison", type = PlaylistSourceType.M3U_URL)
        val office = SourceEntity(id = 2, name = "Bureau", type = PlaylistSourceType.XTREAM)
        var chosen: Any? = null
        val actions = JobHolder().apply { action = Action0 { Unit } }
        val host = show(Robolectric.buildActivity(Activity::class.java).setup().get()) { c ->
            ComposeBlockLambda(home, listOf(home, office), OneArgFunction { chosen = it }, actions, 3.toByte())
                .invoke(ItemScope(), c, 0)
        }
        // Only the current source's node has the value "selected"; the other source's value is
        // null.
        assertEquals("selected", host.find("Maison").value)
        assertNull(host.find("Bureau").value)

        host.click("Bureau")
        assertEquals(office, chosen)
    }
}
