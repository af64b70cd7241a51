/*
 * Checks the series details screen against a local Xtream server. The model is built through
 * InjectingModelFactory, as the activity's factory builds it, with the series route's arguments,
 * then composed on a ContentHostView. JUnit makes a new instance for each test, so each test gets
 * its own LocalHttp, its own source row and an empty played list. It must set the get_series_info
 * answer before show() starts the load.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.alvaria.player.IptvApp
import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The series details (ModuleFactory type 7) over a local Xtream server, on its screen in the headless host. */
@RunWith(RobolectricTestRunner::class)
class SeriesDetailsTest {
    private val http = LocalHttp()
    private val component = (RuntimeEnvironment.getApplication() as IptvApp).getDi() as AppComponent
    private val db = component.appDatabaseProvider.get() as AppDatabase
    /**
     * The source row is inserted while the instance is constructed. Its server is the local root,
     * and its encrypted password comes back as p in the episode URL the first test builds.
     */
    private val sourceId = runBlocking {
        db.sourceDao().insert(SourceEntity(name = "S", type = PlaylistSourceType.XTREAM, server = http.url(""),
            username = "u", password = CredentialCipher().encrypt("p"), hostLabel = "h"))
    }
    private val played = ArrayList<PlayableItem>()
    /**
     * One season, keyed "1", holds one episode: id 77 in an mkv container. These give "1 saison"
     * on the card and the episode's stream address.
     */
    private val series = LocalHttp.Answer(200, """{"info":{"name":"Dune","plot":"Arrakis","releaseDate":"2024-11-17",
        "genre":"Science-fiction"},"episodes":{"1":[{"id":"77","episode_num":1,"title":"Le Désert","container_extension":"mkv"}]}}""".toByteArray())

    @After
    fun close() = http.close()

    /** The screen over the model as the activity's factory builds it, with the series route's arguments. */
    private fun show(): ContentHostView {
        val extras = DefaultExtras()
        extras.values[CreationKeys.DEFAULT_ARGS] = Bundle().apply {
            putLong("sourceId", sourceId)
            putString("id", "12")
            putString("title", "Dune : Prophecy")
        }
        val model = InjectingModelFactory(ActivityEntryPointImpl(component, null, null).getModelKeys(), SavedStateModelFactory(),
            ComponentDependencies(component, null, 7)).create(DetailViewModel::class.java, extras) as DetailViewModel
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = ContentHostView(activity)
        host.setContent { c: Any?, _: Any? -> SeriesDetailsScreen.content(model, { played.add(it) }, c as ComposerImpl, 0) }
        activity.setContentView(host)
        return host
    }

    private fun waitFor(host: ContentHostView, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!host.dump().contains(text)) {
            // Unlike a silent poll, this throws IllegalStateException carrying the dump once ten
            // seconds pass without the text.
            check(System.currentTimeMillis() < end) { host.dump() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theSeriesCardListsItsEpisodesAndAnEpisodePlaysFromItsSeriesAddress() {
        http.answers["/player_api.php?action=get_series_info"] = series
        val host = show()
        waitFor(host, "Le Désert")
        assertTrue(host.dump(), host.dump().contains("""
            |  Card "Dune" label=Série [click]
            |    Text "Arrakis"
            |    Text "2024 · 1 saison · Science-fiction"
            |""".trimMargin()))

        host.click("Le Désert")
        // The played item is resolved as the player would resolve it: the series path, the
        // username, the password, the episode id and the container extension.
        val url = runBlocking { (component.sourceRepositoryProvider.get() as SourceRepository).buildStreamUrl(played.single()) }
        assertEquals(http.url("/series/u/p/77.mkv"), url)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        // A 500 with an empty body makes the load fail. The answer is then replaced so that the
        // retry can succeed.
        http.answers["/player_api.php?action=get_series_info"] = LocalHttp.Answer(500, ByteArray(0))
        val host = show()
        waitFor(host, "La série n'a pas pu être chargée")
        http.answers["/player_api.php?action=get_series_info"] = series
        host.click("Réessayer")
        waitFor(host, "Le Désert")
    }
}
