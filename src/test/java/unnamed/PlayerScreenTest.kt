/*
 * Shows the player screen and the source card inside a ContentHostView on a Robolectric Activity,
 * using the app's own dependency component for the database, the manager and the settings.
 * LocalHttp serves WAV answers by path and records the requests, and tests check the text of
 * host.dump() and drive clicks, keys and drags. Helpers insert sources and channels rows and read
 * them back as PlayableItems. show() builds the screen's view model through the injecting factory
 * and sets PlayerScreen.content as the host's content. After each test the manager is stopped and
 * one step runs before the server closes.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.media.AudioManager
import android.provider.Settings
import com.alvaria.player.IptvApp
import com.alvaria.player.data.db.AppDatabase
import com.alvaria.player.player.PlaybackService
import android.view.KeyEvent
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player screen and the source card in the headless host, over media served from 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    /**
     * Serves its answers map by path; agents grows with each request and is used as a request
     * count.
     */
    private val http = LocalHttp()
    /**
     * The application's component; show() also passes it to the model factory.
     */
    private val component = (RuntimeEnvironment.getApplication() as IptvApp).getDi() as AppComponent
    private val db = component.appDatabaseProvider.get() as AppDatabase
    private val manager = component.playerManagerProvider.get() as PlayerManager
    /**
     * setup() takes the activity through creation to resumed, so it can hold content and give out
     * its window and system services.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun close() {
        // Stops playback and runs one step before the server goes away.
        manager.stop()
        step()
        http.close()
    }

    private val state get() = manager.playerUiState.value as PlayerUiState

    /**
     * A movie whose stream key is the full address, under a new source in category 7, named "Le
     * film".
     */
    private fun movie(url: String): PlayableItem {
        val source = db.connection.insert("sources", null, ContentValues().apply {
            put("name", "S"); put("type", "M3U_URL"); put("epgEnabled", 0); put("createdAt", 0)
            put("liveCount", 0); put("movieCount", 0); put("seriesCount", 0)
        })
        db.connection.insert("channels", null, ContentValues().apply {
            put("sourceId", source); put("kind", "MOVIE"); put("categoryId", 7L); put("streamKey", url); put("name", "Le film")
            put("position", 0); put("french", 1)
        })
        return PlayableItem(StreamQueryTask(source, null, ContentType.MOVIE, url, 0.toByte()).invoke(db) as StreamRecord, null)
    }

    /** Live channels N0, N1... of one list, each a WAV served at /live/<n>.wav. */
    private fun channels(count: Int): List<PlayableItem> {
        // The count is also stored as the source's liveCount.
        val source = db.connection.insert("sources", null, ContentValues().apply {
            put("name", "S"); put("type", "M3U_URL"); put("epgEnabled", 0); put("createdAt", 0)
            put("liveCount", count); put("movieCount", 0); put("seriesCount", 0)
        })
        // Each answer is registered before its row, with the absolute URL as the stream key.
        return (0 until count).map { n ->
            http.answers["/live/$n.wav"] = LocalHttp.Answer(200, LocalHttp.wav(30))
            db.connection.insert("channels", null, ContentValues().apply {
                put("sourceId", source); put("kind", "LIVE"); put("categoryId", 7L); put("streamKey", http.url("/live/$n.wav"))
                put("name", "N$n"); put("position", n); put("french", 1)
            })
            PlayableItem(StreamQueryTask(source, null, ContentType.LIVE, http.url("/live/$n.wav"), 0.toByte()).invoke(db) as StreamRecord, null)
        }
    }

    /** The player screen over channel N0 of [count], once it shows the channel. */
    private fun showLive(count: Int): ContentHostView {
        val live = channels(count)
        val host = show()
        manager.play(live[0])
        // The label is the aspect ratio in use and the value is the channel name.
        waitUntil("the channel on screen") { host.dump().contains("Video label=FIT value=N0") }
        return host
    }

    private fun show(): ContentHostView {
        // The model as the activity's factory builds it.
        val keys = ActivityEntryPointImpl(component, null, null).getModelKeys()
        val model = InjectingModelFactory(keys, SavedStateModelFactory(), ComponentDependencies(component, null, 7))
            .create(PlayerControlsViewModel::class.java, DefaultExtras()) as PlayerControlsViewModel
        // Both screen callbacks do nothing here.
        val callbacks = PlayerCallbacks(Action0 { Unit }, Action0 { Unit })
        val host = ContentHostView(activity)
        host.setContent { composer: Any?, _: Any? -> PlayerScreen.content(model, callbacks, composer as ComposerImpl) }
        activity.setContentView(host)
        return host
    }

    @Test
    fun spinnerWhileTheFilmLoadsThenTheLayoutWithItsProgress() {
        // A 60-second film, which appears as 1:00 on screen.
        http.answers["/films/f.wav"] = LocalHttp.Answer(200, LocalHttp.wav(60))
        val host = show()
        // Paused as soon as it plays (PCM under Robolectric otherwise runs to its end at once).
        var playing = false
        CoroutineScope(Dispatchers.Main.immediate).launch {
            manager.playerFlow.filterNotNull().first().addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Pauses only on the first start; playing stays true from then on.
                    if (isPlaying && !playing) manager.togglePlayPause()
                    playing = playing || isPlaying
                }
            })
        }
        manager.play(movie(http.url("/films/f.wav")))
        step()
        // One step after play() the loading Progress already shows.
        assertTrue(host.dump(), host.dump().contains("Progress"))

        waitUntil("the film playing") { playing }
        // A seek to 10 s while paused.
        manager.exoPlayerHolder.value.let { (it as Player).seekTo(10000) }
        // Position and duration are shown as m:ss; the layout replaces the spinner once buffering
        // ends and the poll has run.
        waitUntil("the layout with the polled position") { !state.isBuffering && host.dump().contains("Text \"0:10 / 1:00\"") }
        val dump = host.dump()
        assertFalse(dump, dump.contains("Progress"))
        assertTrue(dump, dump.contains("""
            |  Box
            |    Column
            |      Box
            |        Box
            |          Video label=FIT value=Le film
            |      Surface
            |        Text "Le film"
            |""".trimMargin()))
        assertTrue(dump, dump.contains("Button [click Avancer de 10 secondes]\n          Icon label=Avancer de 10 secondes value=Filled.Forward10"))
        // The on-screen button moves the film from 10 s to 20 s.
        host.click("Avancer de 10 secondes")
        assertEquals(20000L, (manager.exoPlayerHolder.value as Player).currentPosition)
        // The remote key adds 30 s: from 20 s to 50 s.
        assertTrue(host.key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))
        assertEquals(50000L, (manager.exoPlayerHolder.value as Player).currentPosition)
    }

    @Test
    fun refusedFilmShowsTheErrorViewWhoseRetryPlaysAgain() {
        val host = show()
        // gone.wav has no answer, so the film is refused.
        manager.play(movie(http.url("/films/gone.wav")))
        waitUntil("the error") { state.error != null }
        step()
        val dump = host.dump()
        assertTrue(dump, dump.contains("Text \"Le serveur a refusé la vidéo."))
        assertFalse(dump, dump.contains("Progress"))
        // The request count before Retry, so the new attempt can be seen.
        val asked = http.agents.size

        // Retry clears the error at once and starts playback again.
        host.click("Réessayer")
        assertNull(state.error)
        waitUntil("a new request") { http.agents.size > asked }
    }

    @Test
    fun anotherPictureSizeChosenReachesTheVideoWhenPlayingAgain() {
        http.answers["/films/f.wav"] = LocalHttp.Answer(200, LocalHttp.wav(30))
        val film = movie(http.url("/films/f.wav"))
        val host = show()
        manager.play(film)
        waitUntil("the film") { host.dump().contains("Video label=FIT value=Le film") }
        val settings = component.settingsRepositoryProvider.get() as SettingsRepository
        // The aspect ratio takes effect on the next play, after the stop.
        runBlocking { settings.update { it.copy(aspectRatio = AspectRatio.ZOOM) } }
        waitUntil("the setting") { settings.currentSettings().aspectRatio == AspectRatio.ZOOM }
        manager.stop()
        manager.play(film)
        waitUntil("the film zoomed") { host.dump().contains("Video label=ZOOM value=Le film") }
    }

    @Test
    fun theServiceAndroidCreatesHoldsTheSessionOfEachNewPlayer() {
        val live = channels(1)[0]
        // The service is created as Android would create it; its session follows the manager's
        // current player.
        val controller = Robolectric.buildService(PlaybackService::class.java).create()
        val service = controller.get()
        manager.play(live)
        waitUntil("the session") { service.mediaSession != null }
        val first = manager.exoPlayerState.value
        assertSame(first, service.mediaSession!!.player)

        manager.stop()
        manager.play(live)
        // stop() and play() give a new player instance, and the following step lets the session
        // take it up.
        waitUntil("the next player") { manager.exoPlayerState.value.let { it != null && it !== first } }
        step()
        assertSame(manager.exoPlayerState.value, service.mediaSession!!.player)
        // Destroying the service clears its session.
        controller.destroy()
        assertNull(service.mediaSession)
    }

    @Test
    fun verticalDragOnTheRightHalfRaisesTheVolumeAndShowsItsLevel() {
        val host = showLive(1)
        val audio = activity.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        // Up by 40 % of the height from 3 of 15: 0.2 + 0.4 = 0.6, 9 of 15.
        host.drag(host.width * 0.75f, host.height * 0.5f, 0f, -host.height * 0.4f, 4)
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        step()
        // The level is shown as a percentage next to the volume icon.
        assertTrue(host.dump(), host.dump().contains("Icon value=AutoMirrored.Filled.VolumeUp\n          Text \"60 %\""))
    }

    @Test
    fun verticalDragOnTheLeftHalfSetsTheWindowBrightnessFromTheSystemSetting() {
        val host = showLive(1)
        // The system brightness that the drag starts from.
        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 51)
        // Up by 30 % of the height from the system's 51 of 255: 0.2 + 0.3.
        host.drag(host.width * 0.25f, host.height * 0.5f, 0f, -host.height * 0.3f, 3)
        // The window's own brightness is set; the system setting is only read.
        assertEquals(0.5f, activity.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun horizontalDragToTheLeftZapsToTheNextChannel() {
        val host = showLive(3)
        // A leftward drag of half the width, starting at 80 % of the width.
        host.drag(host.width * 0.8f, host.height * 0.5f, -host.width * 0.5f, 0f, 5)
        waitUntil("the next channel") { state.media?.name == "N1" }
    }

    @Test
    fun sourceCardShowsTypeHostStatsAndOpensOnlyWhenIdle() {
        // The entity is built in memory; no database row is used.
        val source = SourceEntity(name = "Ma liste", type = PlaylistSourceType.M3U_URL, hostLabel = "exemple.com",
            liveCount = 120, movieCount = 30, seriesCount = 4)
        var status: String? = null
        var opened = 0
        val none = Action0 { Unit }
        val host = ContentHostView(activity)
        // The status and the open action are read from this test's variables.
        host.setContent { composer: Any?, _: Any? ->
            ProgramGuideContent(status, source, Action0 { opened++ }, false, none, none, none, none, none)
                .invoke(ColumnContentScope(), composer, 0)
        }
        activity.setContentView(host)
        var dump = host.dump()
        // The type shows as "Lien M3U", followed by the hostLabel.
        assertTrue(dump, dump.contains("Text \"Ma liste\"\n      Text \"Lien M3U · exemple.com\""))
        assertTrue(dump, dump.contains("Stat \"Chaînes\" value=120\n    Stat \"Films\" value=30\n    Stat \"Séries\" value=4"))
        host.click("Ouvrir")
        assertEquals(1, opened)

        // A non-null status; re-attaching the host runs the content again with it, which hides the
        // stats and disables Ouvrir.
        status = "Actualisation…"
        host.removeAllViews()
        activity.setContentView(host)
        dump = host.dump()
        assertFalse(dump, dump.contains("Stat"))
        assertTrue(dump, dump.contains("Button \"Ouvrir\" [click Ouvrir] disabled"))
    }
}
