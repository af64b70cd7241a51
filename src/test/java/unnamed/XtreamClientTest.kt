/*
 * Runs XtreamClient over OkHttpRemoteApi against a local HttpServer. The server answers each
 * request with the body registered under its action query parameter, using the null key when there
 * is no action, as in login. The server records the path and User-Agent of the last request. Tests
 * cover a successful login, refused and inactive accounts, a malformed server address, and the
 * parsing of categories, live streams and series info.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** XtreamClient against a local player_api.php answering by action. */
// In Robolectric's sandbox, so that no Android class is first loaded (and left failed) outside it.
@RunWith(RobolectricTestRunner::class)
class XtreamClientTest {

    /**
     * Response bodies keyed by action; an action with no registered body makes getValue throw
     * inside the handler.
     */
    private val answers = HashMap<String?, String>()
    private var seenPath: String? = null
    private var seenAgent: String? = null
    /**
     * Port 0 picks a free port; the server starts as soon as the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seenPath = exchange.requestURI.path
            seenAgent = exchange.requestHeaders.getFirst("User-Agent")
            val action = exchange.requestURI.query.split('&')
                .firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = answers.getValue(action).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Points the client at the local server with user "u" and password "p".
     */
    private val account = XtreamCredentials("http://127.0.0.1:${server.address.port}", "u", "p")
    private val client = XtreamClient(OkHttpRemoteApi(OkHttpClient()))

    @After
    fun stop() = server.stop(0)

    /**
     * Registers the login answer and returns the ApiException that login must throw.
     */
    private fun loginError(answer: String): ApiException {
        answers[null] = answer
        return assertThrows(ApiException::class.java) { runBlocking { client.login(account, "VLC/3.0") } }
    }

    @Test
    fun loginOfActiveAccountGivesUserInfoWithTheAgentSent() {
        // Numbers arrive as strings: exp_date "1767225600" must become the Long and
        // max_connections "2" the Int checked below.
        answers[null] = """{"user_info":{"auth":1,"status":"Active","exp_date":"1767225600","is_trial":"0",
            "max_connections":"2","allowed_output_formats":["m3u8","ts"]},"server_info":{"timezone":"Europe/Paris"}}"""
        val info = runBlocking { client.login(account, "VLC/3.0") }
        assertEquals("/player_api.php", seenPath)
        assertEquals("VLC/3.0", seenAgent)
        assertEquals(1767225600L, info.expiresAtEpochSeconds)
        assertEquals(2, info.maxConnections)
        assertEquals(listOf("m3u8", "ts"), info.allowedFormats)
        assertEquals("Europe/Paris", info.timezone)
    }

    @Test
    fun loginWithWrongCredentialsIsRefused() {
        // auth 0 maps to AUTH_FAILED with a fixed message.
        val e = loginError("""{"user_info":{"auth":0}}""")
        assertEquals(ErrorCode.AUTH_FAILED, e.kind)
        assertEquals("Identifiants refusés par le serveur", e.message)
    }

    @Test
    fun loginOfExpiredAccountIsInactive() {
        // auth as the string "1" still counts as authenticated, so the Expired status decides, and
        // the status is quoted in the message.
        val e = loginError("""{"user_info":{"auth":"1","status":"Expired"}}""")
        assertEquals(ErrorCode.ACCOUNT_INACTIVE, e.kind)
        assertEquals("Compte inactif (statut : Expired)", e.message)
    }

    @Test
    fun badServerAddressIsRejected() {
        val e = assertThrows(ApiException::class.java) {
            runBlocking { client.getLiveStreams(account.copy(server = "127.0.0.1")) }
        }
        assertEquals(ErrorCode.INVALID_RESPONSE, e.kind)
    }

    @Test
    fun liveCategoriesAndStreamsAreParsed() {
        // The second category has no category_id and is dropped, and parent_id 0 becomes null.
        answers["get_live_categories"] = """[{"category_id":"1","category_name":"Infos","parent_id":0},{"category_name":"x"}]"""
        // The first stream has an empty name, which must become "Flux 101", and an empty icon,
        // which must become null; the second stream has no stream_id and is dropped.
        answers["get_live_streams"] = """[{"num":1,"name":"","stream_id":101,"stream_icon":"",
            "epg_channel_id":"tf1.fr","added":"1700000000","category_id":"1","tv_archive":1},{"name":"no id"}]"""
        val categories = runBlocking { client.getLiveCategories(account, "get_live_categories") }
        assertEquals(listOf(Category("1", "Infos", null)), categories)
        val stream = runBlocking { client.getLiveStreams(account) }.single()
        assertEquals("101", stream.streamId)
        assertEquals("Flux 101", stream.name)
        assertNull(stream.iconUrl)
        assertEquals("tf1.fr", stream.epgChannelId)
        assertEquals("1", stream.categoryId)
        assertEquals(1700000000L, stream.addedDate)
        assertEquals(true, stream.hasArchive)
    }

    @Test
    fun seriesInfoGroupsEpisodesBySeasonInOrder() {
        // Seasons arrive out of order and episodes within season 1 reversed, episode_num as a
        // number or a string; the relative backdrop "/rel.jpg" must be dropped and an untitled
        // episode named "Épisode 1".
        answers["get_series_info"] = """{"info":{"name":"Série","cover":"http://c/p.jpg","backdrop_path":["http://c/b.jpg","/rel.jpg"]},
            "episodes":{"2":[{"id":"402","episode_num":1}],
                        "1":[{"id":"302","episode_num":2,"title":"Deux"},{"id":"301","episode_num":"1","title":"Pilote",
                             "info":{"duration_secs":2700}}]}}"""
        val info = runBlocking { client.getSeriesInfo(account, "30") }
        assertEquals("Série", info.name)
        assertEquals(listOf("http://c/b.jpg"), info.backdropUrls)
        assertEquals(listOf(1, 2), info.seasons.keys.toList())
        assertEquals(listOf("Pilote", "Deux"), info.seasons.getValue(1).map { it.title })
        assertEquals(2700, info.seasons.getValue(1)[0].durationSeconds)
        assertEquals(Episode("402", 2, 1, "Épisode 1", null, null, null, null), info.seasons.getValue(2).single())
    }
}
