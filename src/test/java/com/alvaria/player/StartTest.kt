/*
 * Starts the program with StartProgram.launch against the application's own dependency graph and
 * checks what a start does. The first three tests cover the untrusted-build screen, the refresh
 * that drops provider sources, and the update dialog with its put-off. The last two cover guide
 * loading on start and the one-time French tagging. source writes rows straight into the app's
 * database, so they are in place before a launch reads them. until polls the main looper while
 * background work finishes.
 */
package com.alvaria.player

import android.os.Looper
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.ChannelEntity
import unnamed.ContentHostView
import unnamed.ContentType
import unnamed.DeviceState
import unnamed.LocalHttp
import unnamed.PlaylistSourceType
import unnamed.SettingsRepository
import unnamed.MainViewModel
import unnamed.SourceEntity
import unnamed.SourceRepository
import unnamed.UpdateInfo
import unnamed.getForSource

/** The program starts as Android starts it and shows the activation check's first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Taken from the same application the launches use, so the repositories below share their data
     * with the started activity.
     */
    private val component = (RuntimeEnvironment.getApplication() as IptvApp).getDi() as AppComponent
    private val sources = component.sourceRepositoryProvider.get() as SourceRepository
    private val settings = component.settingsRepositoryProvider.get() as SettingsRepository

    /** An own source with one live channel per name, whose guide at [guide] was loaded [hoursAgo] hours ago. */
    private fun source(guide: String?, hoursAgo: Long?, vararg channels: String): Long = runBlocking {
        // Turns hours into a past epoch time at 3,600,000 ms per hour. hoursAgo 7 gives now minus
        // 25,200,000 ms; null leaves the guide marked as never loaded.
        val loadedAt = hoursAgo?.let { System.currentTimeMillis() - it * 3_600_000 }
        // The guide address is stored encrypted with the repository's cipher, as the program
        // expects to read it. A null guide stays null.
        val id = sources.sourceDao.insert(SourceEntity(name = "Liste", type = PlaylistSourceType.M3U_URL, url = "x",
            epgUrl = guide?.let { sources.cipher.encrypt(it) }, lastEpgRefreshAt = loadedAt))
        // Channel i gets a stream address built from the source id and i, the guide id "c"
        // followed by i, and position i, so the names keep their given order.
        sources.channelDao.insertAll(channels.mapIndexed { i, name -> ChannelEntity(0, id, ContentType.LIVE, null, "http://s/$id/$i", name,
            null, "c$i", null, null, null, i, null, null, null, null, null, null, false) })
        id
    }

    /**
     * Idles the main looper every 20 ms for up to five seconds, then asserts the condition, so a
     * timeout fails the test instead of passing silently.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun startsBehindTheActivationCheck() {
        val (controller, host) = StartProgram.launch()
        val activity = controller.get()
        assertTrue(RuntimeEnvironment.getApplication() is IptvApp)
        assertSame(host, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ContentHostView)
        // The Robolectric build is not the signed one, so provisioning settles on UntrustedBuild.
        assertTrue(activity.getProvisioning().state.value is DeviceState.UntrustedBuild)
        // The main view model comes from the view-model component under its class name.
        assertTrue(activity.viewModel() is MainViewModel)
        val dump = host.dump()
        assertTrue(dump, dump.contains("Text \"Application modifiée\""))
    }

    @Test
    fun checkAgainRunsTheActivationRefresh() {
        val (controller, host) = StartProgram.launch()
        val sources = controller.get().sourceRepository.sourceDao
        // The managed key marks the row as supplied by the provider, which makes it a row the
        // refused refresh deletes.
        runBlocking { sources.insert(SourceEntity(name = "Fournie", type = PlaylistSourceType.M3U_URL, url = "x", managedKey = "managed:Fournie")) }
        // The refresh refuses the build again, which drops the provider's sources.
        host.click("C'est fait, vérifier à nouveau")
        val end = System.currentTimeMillis() + 5000
        // Polls until the table is empty or five seconds pass. The assertion after it reports
        // whatever is left.
        while (runBlocking { sources.getAll() }.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(emptyList<SourceEntity>(), runBlocking { sources.getAll() })
        assertTrue(controller.get().getProvisioning().state.value is DeviceState.UntrustedBuild)
    }

    @Test
    fun anUpdateFoundShowsItsDialogOverTheScreenUntilPutOff() {
        val (controller, host) = StartProgram.launch()
        // Publishing an update on the checker's flow is enough to show the dialog. Both the dialog
        // title and the activation text appear in the dump, so the dialog lies over the screen.
        controller.get().updateChecker.availableUpdate.value = UpdateInfo(99, "9.0.0", "http://127.0.0.1:9/app.apk")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump(), host.dump().contains("Text \"Nouvelle version disponible\""))
        assertTrue(host.dump().contains("Text \"Application modifiée\""))
        host.click("Plus tard")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump(), !host.dump().contains("Nouvelle version disponible"))
    }

    @Test
    fun anUpdatePutOffAfterAFailedDownloadIsOfferedAgainFromItsStart() {
        val (controller, host) = StartProgram.launch()
        val activity = controller.get()
        // A failed download leaves an error, which the dialog shows with a retry button.
        activity.updateInstaller.showError("Le serveur a répondu « erreur 404 ».")
        activity.updateChecker.availableUpdate.value = UpdateInfo(99, "9.0.0", "http://127.0.0.1:9/app.apk")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump(), host.dump().contains("Button \"Réessayer\""))
        host.click("Plus tard")
        // The same update, offered again after the put-off, must show the plain update button
        // without the old error.
        activity.updateChecker.availableUpdate.value = UpdateInfo(99, "9.0.0", "http://127.0.0.1:9/app.apk")
        shadowOf(Looper.getMainLooper()).idle()
        val dump = host.dump()
        assertTrue(dump, dump.contains("Button \"Mettre à jour\""))
        assertFalse(dump, dump.contains("erreur 404"))
    }

    @Test
    fun aStartLoadsTheGuidesLoadedSixHoursAgoOrMoreOnlyWithTheSettingOn() = LocalHttp().use { http ->
        http.answers["/recent.xml"] = LocalHttp.Answer(200, "<tv></tv>".toByteArray())
        http.answers["/old.xml"] = LocalHttp.Answer(200, "<tv></tv>".toByteArray())
        // One guide was loaded 1 hour ago and the other 7 hours ago, on either side of the
        // six-hour limit.
        source(http.url("/recent.xml"), 1, "TF1")
        val old = source(http.url("/old.xml"), 7, "TF1")
        val before = runBlocking { sources.sourceDao.getById(old) }!!.lastEpgRefreshAt
        runBlocking { settings.update { it.copy(showEpgOnStart = false) } }
        StartProgram.launch()
        // With the setting off, no guide request reaches the local server.
        assertEquals(emptyList<String>(), http.paths)
        runBlocking { settings.update { it.copy(showEpgOnStart = true) } }
        StartProgram.launch()
        // The guide load records its time.
        until { runBlocking { sources.sourceDao.getById(old) }!!.lastEpgRefreshAt != before }
        // Only the guide older than six hours is fetched. The one loaded an hour ago is skipped.
        assertEquals(listOf("/old.xml"), http.paths)
    }

    @Test
    fun theFirstStartTagsTheFrenchChannelsOnceAndRecordsIt() {
        val id = source(null, null, "Un film [VF]", "Sky Sports")
        // Reads each channel as "name|isFrench", in stored order, so one list comparison checks
        // every tag.
        val tags = { runBlocking { sources.channelDao.getForSource(id) }.map { it.name + "|" + it.isFrench } }
        StartProgram.launch()
        // languageVersion 1 records that the first-start tagging has run.
        until { runBlocking { settings.loadSettings() }.languageVersion == 1 }
        assertEquals(listOf("Un film [VF]|true", "Sky Sports|false"), tags())
        // Marking with an empty list clears the tags. The next launch must leave them cleared,
        // because the recorded version keeps the tagging from running again.
        runBlocking { sources.markFrenchContents(sources.sourceDao.getById(id)!!, emptyList()) }
        StartProgram.launch()
        assertEquals(listOf("Un film [VF]|false", "Sky Sports|false"), tags())
    }
}
