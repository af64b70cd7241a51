/*
 * Builds ActivationManager from a shared Fixture, then waits up to ten seconds on its state flow
 * for the first state past Checking. One test shows the unsigned build being refused, its managed
 * sources removed and no device list requested. The other shows that the stored activation date
 * only moves forward.
 */
package unnamed

import android.app.Application
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The activation check as the program builds it; under Robolectric the build is not the signed one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationManagerTest {
    /**
     * Supplies the context, local HTTP server, database, settings and scope. It is closed after
     * each test.
     */
    private val fixture = Fixture()

    @After
    fun close() = fixture.close()

    private fun manager() = ActivationManager(
        fixture.context, fixture.client, DeviceProvider(fixture.context), fixture.repository, fixture.settings, fixture.scope,
    )

    @Test
    fun untrustedBuildIsRefusedItsProvisionedSourcesDroppedAndNoListFetched() = runBlocking {
        // The server has a device list ready, but the empty agents list shows it is never
        // requested.
        fixture.http.answers["/devices.json"] = LocalHttp.Answer(200, """{"devices":[]}""".toByteArray())
        fixture.settings.update { it.copy(provisioningUrl = fixture.http.url("/devices.json")) }
        fixture.db.sourceDao().insert(
            SourceEntity(name = "Fournie", type = PlaylistSourceType.M3U_URL, url = "x", hostLabel = "h", managedKey = "managed:Fournie"),
        )
        val manager = manager()
        assertFalse(manager.isActivated)
        val state = withTimeout(10_000) { manager.state.first { it !is DeviceState.Checking } }
        assertTrue(state is DeviceState.UntrustedBuild)
        assertEquals(emptyList<String>(), fixture.rows("SELECT id FROM sources"))
        assertEquals(emptyList<String?>(), fixture.http.agents)
    }

    @Test
    fun theRecordedActivationDateNeverMovesBack() = runBlocking {
        val ahead = LocalDate.now().plusDays(30)
        // Stores a date 30 days ahead before the manager starts.
        File(fixture.context.filesDir, "activation-date").writeText(ahead.toString())
        val manager = manager()
        withTimeout(10_000) { manager.state.first { it !is DeviceState.Checking } }
        assertEquals(ahead, manager.readActivationDate())
        // latestDate keeps the later of the stored date and its argument. A date two days back
        // returns the stored one; a day past the stored date replaces it.
        assertEquals(ahead, manager.latestDate(LocalDate.now().minusDays(2)))
        assertEquals(ahead.plusDays(1), manager.latestDate(ahead.plusDays(1)))
    }
}
