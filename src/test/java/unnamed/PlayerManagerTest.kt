/*
 * Plays media through a PlayerManager wired with the program's real repositories under
 * Robolectric, with media coming from a local HttpServer. The server serves the bytes in the media
 * map by path and records each request's path, User-Agent and Referer, so tests can check what the
 * player asked for and how often. Each test inserts sources and channels rows directly and reads
 * them back as PlayableItems. It then plays them and waits on the manager's PlayerUiState through
 * waitUntil. close() stops the manager and runs steps before it cancels the scope and closes the
 * server and the database, so work set off by the stop still finds them open.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.view.KeyEvent
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.alvaria.player.data.db.AppDatabase_Impl
import com.alvaria.player.player.PlaybackService
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Playback through PlayerManager as the program builds it, with media served from 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerManagerTest {
    /**
     * The Robolectric application, which is shared by the database, the repositories and the
     * manager.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val db = AppDatabase_Impl().open(context)
    /**
     * SupervisorJob keeps one failed child from cancelling the others; close() cancels this scope
     * only after the manager has stopped.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client = OkHttpClient()
    /**
     * Settings live in a preferences file under filesDir, and the DataStore runs on the shared
     * scope.
     */
    private val settings = SettingsRepository(
        PreferenceDataStoreFactory.create(scope = scope) { File(context.filesDir, "settings.preferences_pb") },
        CredentialCipher(), scope,
    )
    private val sources = SourceRepository(
        context, db, CredentialCipher(), XtreamClient(OkHttpRemoteApi(client)), settings,
        ChannelRepository(db, client), client, scope,
    )
    private val programs = ProgramRepository(db, settings)
    private val history = PlaybackRepository(db)
    /**
     * The manager under test uses the same settings and repositories that the tests read back;
     * movieResumesWhereItStopped reads history this way.
     */
    private val manager = PlayerManager(context, client, settings, sources, programs, history)

    /** Requests seen: path, User-Agent, Referer. */
    private val requests = ArrayList<List<String?>>()
    /**
     * Response bodies keyed by request path; a path missing from the map gets a 404.
     */
    private val media = HashMap<String, ByteArray>()
    /**
     * Port 0 lets the system pick a free port, and url() reads it back from server.address; a
     * backlog of 0 leaves the queue length to the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            synchronized(requests) {
                // The handler runs on the server's own thread, so each append is taken under the
                // list's lock.
                requests.add(listOf(ex.requestURI.path, ex.requestHeaders.getFirst("User-Agent"), ex.requestHeaders.getFirst("Referer")))
            }
            val body = media[ex.requestURI.path]
            // A length of -1 tells HttpServer that no body follows (the 404 case); otherwise the
            // exact byte count is sent with a 200.
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { b -> ex.responseBody.use { it.write(b) } }
            ex.close()
        }
        start()
    }
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @After
    fun close() {
        manager.stop()
        idle(50)
        scope.cancel()
        server.stop(0)
        db.close()
    }

    /**
     * Returns the new row id; counters are zero and the credentials are u and the encrypted p,
     * which appear in the Xtream series path; server stays null unless a test passes one.
     */
    private fun source(type: String, server: String? = null): Long = db.connection.insert("sources", null, ContentValues().apply {
        put("name", "S"); put("type", type); put("epgEnabled", 0); put("createdAt", 0); put("liveCount", 0)
        put("movieCount", 0); put("seriesCount", 0); put("server", server); put("username", "u")
        put("encryptedPassword", CredentialCipher().encrypt("p"))
    })

    /**
     * Puts the channel in category 7 and names it from its position (position 2 gives "N2"), which
     * is the name later tests look for. It then reads the row back through StreamQueryTask, so the
     * item carries the row's database id.
     */
    private fun item(sourceId: Long, kind: ContentType, key: String, position: Int = 0, ua: String? = null, referer: String? = null, ext: String? = null): PlayableItem {
        db.connection.insert("channels", null, ContentValues().apply {
            put("sourceId", sourceId); put("kind", kind.name); put("categoryId", 7L); put("streamKey", key); put("name", "N$position")
            put("userAgent", ua); put("referrer", referer); put("containerExt", ext); put("position", position); put("french", 1)
        })
        return PlayableItem(StreamQueryTask(sourceId, null, kind, key, 0.toByte()).invoke(db) as StreamRecord, null)
    }

    private fun idle(steps: Int) = repeat(steps) { step() }

    /**
     * A failure message ends with the current state, to show where playback stood.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) = unnamed.waitUntil(what, { ": $state" }, cond = cond)

    /**
     * Read again on every access, so each check sees the latest published state.
     */
    private val state get() = manager.playerUiState.value as PlayerUiState
    private val player get() = manager.exoPlayerState.value as ExoPlayer?

    /**
     * Plays [item] and waits until the player reports playing; with [pause] the screen's play/pause
     * is pressed at that moment (PCM under Robolectric otherwise plays to its end at once).
     */
    private fun playAndWait(item: PlayableItem, pause: Boolean = false): ExoPlayer {
        // Set only on the first transition to playing; later callbacks return early, so the pause
        // is pressed at most once.
        var playing = false
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (!isPlaying || playing) return
                playing = true
                if (pause) manager.togglePlayPause()
            }
        }
        // Attached as soon as the player is published, before it is prepared.
        CoroutineScope(Dispatchers.Main.immediate).launch { manager.playerFlow.filterNotNull().first().addListener(listener) }
        // The launch above has already suspended on playerFlow, so it receives the player this
        // call publishes.
        manager.play(item)
        waitUntil("playing") { playing }
        return player!!
    }

    @Test
    fun liveChannelPlaysWithItsHeadersAndListsItsAudioTrack() {
        // A 30-second WAV; the movie test reads back a duration of 30000 ms.
        media["/live/1.wav"] = LocalHttp.wav(30)
        val channel = item(source("M3U_URL"), ContentType.LIVE, url("/live/1.wav"), ua = "Lecteur/2", referer = "http://ref.example/")
        val player = playAndWait(channel)

        // The first request carries the row's userAgent and referrer as its headers.
        assertEquals(listOf("/live/1.wav", "Lecteur/2", "http://ref.example/"), requests[0])
        assertSame(channel, state.media)
        assertNull(state.error)
        assertEquals(listOf("Piste 1"), state.audioTracks.map { it.title })
        assertTrue(state.audioTracks[0].selected)
        // A live item gets a maximum live playback speed of 1.02.
        assertEquals(1.02f, player.currentMediaItem!!.liveConfiguration.maxPlaybackSpeed)
        // The media id joins the row id, the kind and the stream key with "|".
        assertEquals("${channel.id}|LIVE|${channel.streamKey}", player.currentMediaItem!!.mediaId)
        // Starting playback also starts PlaybackService.
        assertEquals(PlaybackService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        // The size the picture-in-picture parameters read.
        manager.playerListener.onVideoSizeChanged(VideoSize(1920, 1080))
        assertEquals(1920, state.videoDimensions.width)
    }

    @Test
    fun movieResumesWhereItStopped() {
        media["/films/f.wav"] = LocalHttp.wav(30)
        val movie = item(source("M3U_URL"), ContentType.MOVIE, url("/films/f.wav"), ext = "wav")
        // Paused at once, so the position stays where the seeks below put it.
        var player = playAndWait(movie, pause = true)
        assertEquals(30000L, manager.getDurationMs())
        assertTrue(!player.playWhenReady)
        player.seekTo(10000)
        // From 10 s the forward seek lands on 20 s, which shows a 10-second increment.
        player.seekForward()
        assertEquals(20000L, player.currentPosition)

        manager.stop()
        // stop() unpublishes the player, and player() reads the property that the local var
        // shadows.
        assertNull(player())
        assertNull(state.media)
        assertEquals(PlaybackService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        // The position is saved asynchronously, so the test polls instead of checking once.
        waitUntil("the saved position") { runBlocking { history.getResumePosition(movie) } == 20000L }

        player = playAndWait(movie, pause = true)
        // Playing starts at the saved 20 s (from 0 it would take 20 s of playing to get there; it is paused at once).
        assertTrue(player.currentPosition.toString(), player.currentPosition >= 20000L)
        // The second toggle resumes what the first one paused.
        manager.togglePlayPause()
        assertTrue(player.playWhenReady)
    }

    /**
     * The local var player shadows the property inside the test, so this function gives the test a
     * way to read the manager's current player.
     */
    private fun player() = player

    @Test
    fun xtreamEpisodePlaysFromItsSeriesAddress() {
        media["/series/u/p/77.wav"] = LocalHttp.wav(30)
        // The Xtream server is the local base; key 77 with ext wav resolves to
        // /series/<username>/<password>/77.wav, here u and p.
        val episode = item(source("XTREAM", url("")), ContentType.SERIES_EPISODE, "77", ext = "wav")
        playAndWait(episode)
        // Only the path of the first request is checked.
        assertEquals("/series/u/p/77.wav", requests[0][0])
    }

    @Test
    fun nextAndPreviousChannelWrapAroundTheCategory() {
        val src = source("M3U_URL")
        // Positions 0, 1 and 2 set the order in the category that the neighbour lookup walks.
        val first = item(src, ContentType.LIVE, "a", 0)
        val second = item(src, ContentType.LIVE, "b", 1)
        val third = item(src, ContentType.LIVE, "c", 2)
        // forward true gives the next channel and false the previous one.
        fun neighbour(of: PlayableItem, forward: Boolean) =
            runBlocking { callFrameStyle { programs.loadCurrentProgram(of, forward, it) } } as PlayableItem?

        assertEquals("b", neighbour(first, true)!!.streamKey)
        // Forward from the last channel wraps to the first.
        assertEquals("a", neighbour(third, true)!!.streamKey)
        // Backward from the first channel wraps to the last.
        assertEquals("c", neighbour(first, false)!!.streamKey)
        assertEquals("a", neighbour(second, false)!!.streamKey)

        media["/b"] = LocalHttp.wav(30)
        // Changes b's key to a served address; the neighbour is then looked up again, so the
        // played item reads the updated row.
        db.connection.execSQL("UPDATE channels SET streamKey = ? WHERE streamKey = 'b'", arrayOf(url("/b")))
        playAndWait(neighbour(first, true)!!)
        // N1 is the name item() gave position 1.
        assertEquals("N1", state.media!!.name)
    }

    private val composer = ComposeScopeImpl()
    private val controls = PlayerControls(manager)

    /** A remote key on the player screen's key handler, built as the screen builds it from the current state. */
    private fun press(code: Int, live: Boolean = false, seeks: CounterState = IntStateRef(0, composer), action: Int = KeyEvent.ACTION_DOWN) =
        FullscreenKeyHandler(state, MutableStateRef(false, composer), IntStateRef(0, composer), MutableStateRef(controls, composer),
            MutableStateRef(live, composer), seeks).invoke(KeyEventHolder(KeyEvent(action, code))) as Boolean

    @Test
    fun playPauseKeysToggleAMovie() {
        media["/films/f.wav"] = LocalHttp.wav(30)
        val player = playAndWait(item(source("M3U_URL"), ContentType.MOVIE, url("/films/f.wav")), pause = true)
        // Ready and paused away from the end, which the PCM may have reached in the meantime.
        player.seekTo(10000)
        waitUntil("ready") { player.playbackState == Player.STATE_READY }
        // press returns true when the handler takes the key.
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        assertTrue(player.playWhenReady)
        // Play leaves a playing film alone; pause pauses it.
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PLAY))
        assertTrue(player.playWhenReady)
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PAUSE))
        assertFalse(player.playWhenReady)
    }

    @Test
    fun rewindAndFastForwardKeysMoveAFilmBy30Seconds() {
        media["/films/f.wav"] = LocalHttp.wav(60)
        val player = playAndWait(item(source("M3U_URL"), ContentType.MOVIE, url("/films/f.wav")), pause = true)
        player.seekTo(10000)
        val seeks = IntStateRef(0, composer)
        // 10 s plus 30 s gives 40 s.
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, seeks = seeks))
        assertEquals(40000L, player.currentPosition)
        // Rewind goes back 30 s: from 40 s to 10 s.
        press(KeyEvent.KEYCODE_MEDIA_REWIND, seeks = seeks)
        assertEquals(10000L, player.currentPosition)
        // Each handled seek adds one to the counter passed in.
        assertEquals(2, seeks.intValue)
        // A live channel is not seeked.
        press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, live = true, seeks = seeks)
        assertEquals(10000L, player.currentPosition)
    }

    @Test
    fun progressPollPublishesPositionDurationAndPlaying() {
        media["/films/f.wav"] = LocalHttp.wav(30)
        val player = playAndWait(item(source("M3U_URL"), ContentType.MOVIE, url("/films/f.wav")), pause = true)
        player.seekTo(10000)
        // Holders that the poll writes the position and duration into.
        val position = object : u83 { override var value: Any? = null }
        val duration = object : u83 { override var value: Any? = null }
        val playing = MutableStateRef(null, composer)
        // Started by hand here; the player screen (PlayerScreen.content) starts it while it shows.
        val poll = CoroutineScope(Dispatchers.Main.immediate).launch {
            invokeSuspending(ResumableLambda(manager, position, duration, playing, null, 9), this)
        }
        // The first poll publishes the 10 s set by the seek.
        waitUntil("the first poll") { position.value == 10000L }
        assertEquals(30000L, duration.value)
        assertEquals(false, playing.value)
        manager.togglePlayPause()
        // After the toggle, a later poll reports playing.
        waitUntil("the next poll") { playing.value == true }
        // Cancelled by hand, since nothing else stops this loop.
        poll.cancel()
    }

    @Test
    fun channelKeysPlayTheNeighbours() {
        val src = source("M3U_URL")
        // Channels N0, N1 and N2, each with its own WAV.
        val channels = (0..2).map { media["/$it.wav"] = LocalHttp.wav(30); item(src, ContentType.LIVE, url("/$it.wav"), it) }
        playAndWait(channels[1])
        // Channel up from N1 plays N2, and channel down returns to N1.
        assertTrue(press(KeyEvent.KEYCODE_CHANNEL_UP))
        waitUntil("the next channel") { state.media?.name == "N2" }
        press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        waitUntil("the previous channel") { state.media?.name == "N1" }
    }

    @Test
    fun keysTheHandlerDoesNotTakeAreLeftToOthers() {
        // An unknown key is not taken, and neither is the key-up of a key that is taken on
        // key-down.
        assertFalse(press(KeyEvent.KEYCODE_A))
        assertFalse(press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, action = KeyEvent.ACTION_UP))
    }

    @Test
    fun liveStreamEndReconnectsAfterASecond() {
        // A 1-second live stream ends almost at once, which counts as an interruption.
        media["/live/short.wav"] = LocalHttp.wav(1)
        val player = playAndWait(item(source("M3U_URL"), ContentType.LIVE, url("/live/short.wav")))
        var readies = 0
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) readies++
            }
        })
        // While the reconnect waits, the state shows one retry and buffering, and no second
        // request has been made yet.
        waitUntil("a reconnect") { state.retryCount == 1 }
        assertTrue(state.isBuffering)
        assertEquals(1, requests.size)
        waitUntil("ready again") { readies == 1 }
        // The reconnect makes exactly one new request.
        assertEquals(2, requests.size)
    }

    @Test
    fun liveHttpRefusalReconnectsTwiceThenShowsTheMessage() {
        // Nothing is served at this path, so every request gets a 404.
        manager.play(item(source("M3U_URL"), ContentType.LIVE, url("/live/gone.ts")))
        waitUntil("the error") { state.error != null }
        // Three player errors (each after Media3's own three retries of the request).
        assertEquals(12, requests.size)
        assertEquals(
            "Le serveur a refusé la vidéo. Vérifiez votre abonnement ou essayez un autre user-agent (Paramètres).",
            state.error,
        )
        // The detail starts with the error code name and the HTTP status.
        assertTrue(state.errorDetail!!, state.errorDetail!!.startsWith("ERROR_CODE_IO_BAD_HTTP_STATUS · HTTP 404 · "))
    }

    @Test
    fun movieRefusalShowsTheMessageAndNetworkBackRetries() {
        manager.play(item(source("M3U_URL"), ContentType.MOVIE, url("/films/gone.mp4")))
        waitUntil("the error") { state.error != null }
        // A single player error: four requests and no reconnect for a movie.
        assertEquals(4, requests.size)
        assertEquals(0, state.retryCount)

        // The callback the start of playback registered.
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
        // Each registered callback hears that a network is available; for the failed movie this
        // sets off a new attempt.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        waitUntil("a new request") { requests.size > 4 }
    }

    @Test
    fun movieConnectionFailureReconnectsThreeTimesThenShowsTheMessage() {
        // Binding and then closing a socket gives a port with nothing listening, so connections
        // are refused.
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        manager.play(item(source("M3U_URL"), ContentType.MOVIE, "http://127.0.0.1:$closed/films/f.mp4"))
        var highest = 0
        // The highest retryCount seen is kept across polls, because state can change between two
        // checks.
        waitUntil("the error") { highest = maxOf(highest, state.retryCount); state.error != null }
        assertEquals(3, highest)
        assertEquals("Connexion au serveur impossible.", state.error)
    }

    @Test
    fun tenthAttemptGivesUp() {
        // No player runs here, so no listener update can land between the two steps.
        manager.uiState.value = state.copy(retryCount = 10)
        // With 10 retries already counted, the manager gives up: it sets the message and schedules
        // no job.
        manager.scheduleReconnect("test")
        assertEquals("Flux interrompu. Reconnexion impossible après 10 tentatives.", state.error)
        assertNull(manager.reconnectJob)
    }

    @Test
    fun fallingBehindTheLiveWindowRestartsTheSamePlayer() {
        media["/live/1.wav"] = LocalHttp.wav(30)
        val player = playAndWait(item(source("M3U_URL"), ContentType.LIVE, url("/live/1.wav")))
        // The behind-live-window error is sent straight to the listener; the manager restarts the
        // same player and shows no error.
        manager.playerListener.onPlayerError(PlaybackException("behind", null, PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW))
        assertSame(player, player())
        assertNull(state.error)
        waitUntil("playing again") { player.isPlaying }
    }

    @Test
    fun hlsAddressesAndExtensionsGetTheHlsType() {
        val src = source("M3U_URL")
        val plain = item(src, ContentType.MOVIE, "m")
        val hls = item(src, ContentType.MOVIE, "h", ext = "M3U8")
        // An address ending in M3U8 in any letter case gets the HLS type.
        assertEquals("application/x-mpegURL", PlayerManager.buildMediaItem(plain, "http://h/x/INDEX.M3U8").localConfiguration!!.mimeType)
        // An M3U8 container extension gets the HLS type even when the address has no extension.
        assertEquals("application/x-mpegURL", PlayerManager.buildMediaItem(hls, "http://h/x/1").localConfiguration!!.mimeType)
        // A .ts address gets no explicit mime type.
        assertNull(PlayerManager.buildMediaItem(plain, "http://h/x/1.ts").localConfiguration!!.mimeType)
    }

    @Test
    fun stoppingWhileTheAddressIsResolvedLeavesNoError() {
        // Stopped while the start is still running; the cancelled playJob must not leave an error
        // behind.
        manager.play(item(source("M3U_URL"), ContentType.MOVIE, url("/films/f.wav")))
        manager.stop()
        waitUntil("the cancelled start's end") { manager.playJob.isCompleted }
        assertNull(state.error)
    }

    @Test
    fun aSeriesWithoutAStreamShowsItsErrorAndStopsTheSpinner() {
        // A SERIES row has no stream of its own, so the manager shows this message and clears
        // buffering.
        manager.play(item(source("XTREAM", url("")), ContentType.SERIES, "12"))
        waitUntil("the error") { state.error != null }
        assertEquals("Choisissez un épisode", state.error)
        assertFalse(state.isBuffering)
    }
}
