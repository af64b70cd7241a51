/*
 * Starts the program through StartProgram.launch, takes its activity's database and player
 * manager, and composes AppNavHost into a ContentHostView. Tests then walk real routes by clicking
 * labels and pressing back, checking the host's dump, the manager's playerUiState and the stored
 * history. Playback tests serve WAV files from LocalHttp and attach listeners to every player the
 * manager emits, through eachPlayer on a Main.immediate scope. holdAtStart pauses each player and
 * records where it started. close cancels that scope before stopping the manager and the server.
 * The class's waitUntil waits up to 20 s and advances the looper's clock, while waitFor waits up
 * to 5 s and only runs pending tasks.
 */
package unnamed

import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.alvaria.player.data.db.AppDatabase
import com.alvaria.player.player.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.view.KeyEvent
import com.alvaria.player.StartProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The navigation graph behind the activation check, composed in a host of the started program. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * launch returns a pair whose first element is the activity controller, which the
     * picture-in-picture test also uses for userLeaving.
     */
    private val controller = StartProgram.launch().first
    private val activity = controller.get()
    /**
     * The same database the program's screens read, taken from the activity's singleton component.
     */
    private val db = (activity.getDi() as ActivityEntryPointImpl).singletonComponent.appDatabaseProvider.get() as AppDatabase
    /**
     * The M3U list "Salon", inserted raw with no username.
     */
    private val sourceId = db.connection.insert("sources", null, ContentValues().apply {
        put("name", "Salon"); put("type", "M3U_URL"); put("epgEnabled", 0); put("createdAt", 0); put("liveCount", 0)
        put("movieCount", 0); put("seriesCount", 0)
    })
    private val host = ContentHostView(activity).also { host ->
        host.setContent { c: Any?, _: Any? -> AppNavHost.content(activity, "Essai", c as ComposerImpl) }
        activity.setContentView(host)
    }
    private val manager = activity.getPlayerManager()
    private val http = LocalHttp()
    /**
     * Listeners are added on the main thread, which the tests pump through the looper.
     */
    private val watching = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun close() {
        watching.cancel()
        manager.stop()
        http.close()
    }

    private val state get() = manager.playerUiState.value as PlayerUiState

    /** Adds the listener [make] gives to each player the manager builds. */
    private fun eachPlayer(make: (ExoPlayer) -> Player.Listener) = watching.launch {
        // filterNotNull skips the null value the manager holds when no player exists, as it does
        // after stop or "Retour".
        manager.playerFlow.filterNotNull().collect { it.addListener(make(it)) }
    }

    /**
     * Each player is held paused where its item starts (PCM under Robolectric otherwise plays to its end at once); [starts] gets where.
     * The start may already be asked for when the player reaches this collector (a database read that ends before its caller waits does not suspend).
     */
    private fun holdAtStart(starts: MutableList<Long>) = eachPlayer { player ->
        object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playWhenReady) hold()
            }

            fun hold() {
                starts += player.currentPosition
                // The position is recorded before pausing; a second start therefore adds a second
                // entry to starts.
                player.playWhenReady = false
            }
        }.also { if (player.playWhenReady) it.hold() }
    }

    private fun ready() = manager.playerFlow.value?.playbackState == Player.STATE_READY

    /**
     * Shadows the top-level helper, adding the host's dump to the timeout message and keeping the
     * 20 s limit.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) = unnamed.waitUntil(what, { " in\n${host.dump()}" }, cond = cond)

    /** The list's film "Le film", a minute served from 127.0.0.1, watched once (in the history at its start). */
    private fun film(): PlayableItem {
        // A 60-second silent WAV; the row's stream key is its address, which is what gets played.
        http.answers["/films/f.wav"] = LocalHttp.Answer(200, LocalHttp.wav(60))
        val row = ChannelEntity(0, sourceId, ContentType.MOVIE, null, http.url("/films/f.wav"), "Le film", null, null,
            null, null, null, 0, null, null, null, null, null, null, true)
        runBlocking {
            db.channelDao().insertAll(listOf(row))
            // A history entry at 0 of 0, so the film is listed under "Vus récemment".
            PlaybackRepository(db).save(PlayableItem(row, null), 0, 0)
        }
        return PlayableItem(row, null)
    }

    /** An Xtream account served from 127.0.0.1, listed before the M3U list (the home's source). */
    private fun xtream(): Long = runBlocking {
        // createdAt -1 lists the account before the M3U list created at 0. seriesCount 1 shows on
        // the home as Tile "Séries" value=1.
        db.sourceDao().insert(SourceEntity(name = "Compte", type = PlaylistSourceType.XTREAM, server = http.url(""), username = "u",
            password = CredentialCipher().encrypt("p"), epgEnabled = false, createdAt = -1, seriesCount = 1))
    }

    /**
     * Runs the tasks queued on the main looper now, without advancing its clock.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 5000
        while (!host.dump().contains(text)) {
            check(System.currentTimeMillis() < end) { "waited for \"$text\" in\n${host.dump()}" }
            settle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aScreenOpensFromTheStartAndBackReturns() {
        assertTrue(host.dump(), host.dump().contains("Abonnement actif : Essai"))
        host.click("Paramètres")
        settle()
        assertTrue(host.dump(), host.dump().contains("Seulement en français"))
        assertTrue(host.dump(), host.dump().contains("Text \"Abonnement\""))
        // key returns true when navigation handled back, here by popping the settings screen.
        assertTrue(host.key(KeyEvent.KEYCODE_BACK))
        settle()
        assertTrue(host.dump(), host.dump().contains("Abonnement actif : Essai"))
        // On the start destination back is left to the activity.
        assertFalse(host.key(KeyEvent.KEYCODE_BACK))
        host.click("Gérer mes listes")
        settle()
        assertTrue(host.dump(), host.dump().contains("Ajouter une liste"))
    }

    @Test
    fun aSearchResultPlaysOnThePlayerScreen() {
        runBlocking {
            db.channelDao().insertAll(listOf(ChannelEntity(0, sourceId, ContentType.LIVE, null, "http://127.0.0.1:9/arte.ts", "Arte", null, null,
                null, null, null, 0, null, null, null, null, null, null, true)))
        }
        host.click("Rechercher")
        settle()
        host.type("Nom d'une chaîne, d'un film…", "ar")
        val end = System.currentTimeMillis() + 5000
        // Clicks Arte each time its row shows until playerUiState has media or 5 s pass. The
        // address is on port 9, and only the media's name is checked.
        while (state.media == null && System.currentTimeMillis() < end) {
            settle()
            if (host.dump().contains("Row [click Arte]")) host.click("Arte")
            Thread.sleep(20)
        }
        assertEquals("Arte", state.media?.name)
        settle()
        assertTrue(host.dump(), host.dump().contains("Video label=FIT value=Arte"))
    }

    @Test
    fun routesCarryTheirArgumentsToTheirViewModels() {
        // A live category "Sport" for the browse screen, and a favourite film "Dune" whose details
        // open from the favourites.
        db.connection.insert("categories", null, ContentValues().apply {
            put("sourceId", sourceId); put("kind", "LIVE"); put("name", "Sport"); put("sortIndex", 0)
        })
        db.connection.insert("favorites", null, ContentValues().apply {
            put("sourceId", sourceId); put("kind", "MOVIE"); put("streamKey", "dune"); put("name", "Dune"); put("addedAt", 1)
        })
        // The home's tiles open the browse screen of its source on their type.
        waitFor("Tile \"Direct\"")
        host.click("Direct")
        waitFor("Sport")
        assertTrue(host.key(KeyEvent.KEYCODE_BACK))
        settle()
        // A favourite film opens its details with the route's title.
        host.click("Mes favoris")
        waitFor("Row [click Dune]")
        host.click("Dune")
        // "Film" marks the details screen; the title checked next comes from the route.
        waitFor("Film")
        assertTrue(host.dump(), host.dump().contains("Dune"))
    }

    @Test
    fun leavingThePlayerStopsPlaybackAndPlayingAgainResumes() {
        val film = film()
        val starts = ArrayList<Long>()
        holdAtStart(starts)
        host.click("Vus récemment")
        waitUntil("the history") { host.dump().contains("Row [click Le film]") }
        host.click("Le film")
        waitUntil("the film ready") { ready() && host.dump().contains("Avancer de 10 secondes") }
        // Two 10-second skips move the position to 20 000 ms.
        host.click("Avancer de 10 secondes")
        host.click("Avancer de 10 secondes")

        // "Retour" clears the media and the player and stops PlaybackService.
        host.click("Retour")
        assertNull(state.media)
        assertNull(manager.playerFlow.value)
        assertEquals(PlaybackService::class.java.name, shadowOf(activity.application).nextStoppedService.component!!.className)
        // The position is saved after the player is gone, so it is polled for.
        waitUntil("the saved position") { runBlocking { PlaybackRepository(db).getResumePosition(film) } == 20000L }

        waitUntil("the history") { host.dump().contains("Row [click Le film]") }
        host.click("Le film")
        waitUntil("the film again") { starts.size == 2 }
        // The first play starts at the history's 0, and the second resumes at the saved 20 000.
        assertEquals(listOf(0L, 20000L), starts)
    }

    @Test
    fun leavingTheAppEntersPictureInPictureOnlyWithThePlayerOnTop() {
        val film = film()
        // Enables the picture-in-picture feature, which the activity's own check depends on.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        var entered: Boolean? = null
        // The user leaves as soon as the film plays, on API 30 (below 31 the activity enters picture-in-picture itself).
        eachPlayer {
            object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (!isPlaying || entered != null) return
                    val sdk = Build.VERSION.SDK_INT
                    // SDK_INT is 30 only around userLeaving and is restored in finally, even if
                    // that call throws.
                    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
                    try {
                        controller.userLeaving()
                    } finally {
                        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
                    }
                    entered = activity.isInPictureInPictureMode
                }
            }
        }
        // Played directly with the home still on top, so leaving must not enter
        // picture-in-picture.
        manager.play(film)
        waitUntil("playing under the home") { entered != null }
        assertEquals(false, entered)
        // Stopped so the next play from the history produces a new player, and a new call to the
        // listener.
        manager.stop()

        entered = null
        host.click("Vus récemment")
        waitUntil("the history") { host.dump().contains("Row [click Le film]") }
        host.click("Le film")
        waitUntil("playing on the player screen") { entered != null }
        // Played from the history, the player screen is on top, so leaving enters
        // picture-in-picture.
        assertEquals(true, entered)
    }

    @Test
    fun anEpisodeResumesFromTheResumeRowAndTheHistory() {
        val account = xtream()
        http.answers["/series/u/p/77.wav"] = LocalHttp.Answer(200, LocalHttp.wav(60))
        runBlocking {
            // Saved at 40 000 of 60 000 ms. The answer's path shows the address built from
            // username u, password p, key "77" and extension "wav".
            PlaybackRepository(db).save(PlayableItem(StreamRecord(0, account, ContentType.SERIES_EPISODE, null, "77", "Le Désert", null, null,
                "wav", null, null, 0, null, null, null, null, null, null, false), "Dune"), 40000, 60000)
        }
        val starts = ArrayList<Long>()
        holdAtStart(starts)
        waitUntil("the resume row") { host.dump().contains("Regarder Le Désert") }
        host.click("Regarder Le Désert")
        waitUntil("the episode ready") { ready() && host.dump().contains("Video label=FIT value=Le Désert") }

        assertTrue(host.key(KeyEvent.KEYCODE_BACK))
        waitUntil("the home") { host.dump().contains("Vus récemment") }
        host.click("Vus récemment")
        waitUntil("the history") { host.dump().contains("Row [click Le Désert]") }
        host.click("Le Désert")
        waitUntil("the episode again") { starts.size == 2 }
        // Both starts are at 40 000, from the resume row and then from the history. holdAtStart
        // paused the first play at 40 000 before it moved.
        assertEquals(listOf(40000L, 40000L), starts)
    }

    @Test
    fun aSeriesRowInBrowseOpensItsEpisodes() {
        val account = xtream()
        // Series info with one episode, "Le Désert", in season "1".
        http.answers["/player_api.php?action=get_series_info"] = LocalHttp.Answer(200,
            """{"info":{"name":"Dune"},"episodes":{"1":[{"id":"77","episode_num":1,"title":"Le Désert","container_extension":"wav"}]}}""".toByteArray())
        val category = db.connection.insert("categories", null, ContentValues().apply {
            put("sourceId", account); put("kind", "SERIES"); put("name", "Drames"); put("sortIndex", 0)
        })
        runBlocking {
            db.channelDao().insertAll(listOf(ChannelEntity(0, account, ContentType.SERIES, category, "12", "Dune : Prophecy", null, null,
                null, null, null, 0, null, null, null, null, null, null, true)))
        }
        // The tiles show from the first pass, over the M3U list until the account, listed first, reaches the home.
        waitUntil("the account's series tile") { host.dump().contains("Tile \"Séries\" value=1") }
        host.click("Séries")
        waitUntil("the categories") { host.dump().contains("Item label=Drames") }
        host.click("Drames")
        waitUntil("the series") { host.dump().contains("Item label=Dune : Prophecy") }
        host.click("Dune : Prophecy")
        waitUntil("its episodes") { host.dump().contains("Le Désert") }
        // Opening the series lists its episodes without starting playback.
        assertNull(state.media)
    }
}
