/*
 * Takes the HTTP clients and SourceRepository from the running app's AppComponent and checks how
 * they are set up. The first test compares the clients' timeouts and the User-Agent each one sends
 * to a LocalHttp server. The second test syncs an Xtream source aimed at a closed local port and
 * reads back the error text.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import com.alvaria.player.IptvApp
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The component's HTTP clients (DependencyProvider slots 0 and 12): the shared one sends the
 * settings' User-Agent and is what IptvApp injects; the stream one leaves it to the player. The
 * Xtream API over them (slot 8) reports an unreachable panel as a network error.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentClientsTest {

    @Test
    fun sharedClientSendsTheSettingsUserAgentAndTheStreamClientDoesNot() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val component = app.getDi() as AppComponent
        val shared = component.httpClientProvider.get() as OkHttpClient
        val stream = component.streamHttpClientProvider.get() as OkHttpClient
        // assertSame shows that the provider hands out the very client the application already
        // holds.
        assertSame(shared, app.httpClient!!.value)
        assertEquals(90_000, shared.readTimeoutMillis)
        assertEquals(30_000, stream.readTimeoutMillis)
        assertEquals(15_000, stream.connectTimeoutMillis)

        LocalHttp().use { http ->
            http.answers["/a"] = LocalHttp.Answer(200, "ok".toByteArray())
            // The calls run one after the other, so the server records the shared client's
            // User-Agent first and the stream client's second.
            shared.newCall(Request.Builder().url(http.url("/a")).build()).execute().close()
            stream.newCall(Request.Builder().url(http.url("/a")).build()).execute().close()
            assertEquals(PlayerSettings().userAgent, http.agents[0])
            assertNotEquals(PlayerSettings().userAgent, http.agents[1])
        }
    }

    @Test
    fun unreachableXtreamPanelIsReportedAsANetworkError() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as IptvApp).getDi() as AppComponent
        val repository = component.sourceRepositoryProvider.get() as SourceRepository
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the sync's connection is refused.
        val closed = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val errors = repository.syncManagedSources(listOf(ManagedSourceConfig("X", "xtream", server = "http://127.0.0.1:$closed", username = "u", password = "p")))
        // The message begins with the source name and then the network-error prefix; the whole
        // text is passed as the failure message.
        assertTrue(errors.single(), errors.single().startsWith("X : Erreur réseau : "))
    }
}
