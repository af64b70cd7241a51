/*
 * Drives the browse, film details and source picker screens through ContentHostView and checks
 * them by reading the host's dump and composed tree. Models are built first, from a Fixture or
 * from the application's DI component, seeded with local HTTP answers and database rows. show then
 * composes the screen, and waitFor polls while loads run. Clicks go through host.click by label,
 * and the callbacks handed to the screens collect what they report into lists.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.alvaria.player.IptvApp
import com.alvaria.player.data.db.AppDatabase
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The browse, movie details and source picker screens (ComposeRenderer's variants) in the headless host. */
@RunWith(RobolectricTestRunner::class)
class RendererScreensTest {
    /**
     * Builds a started Activity and a ContentHostView whose content passes the host's composer,
     * cast to ComposerImpl, to the lambda. The host is returned so tests can click it and dump it.
     */
    private fun show(content: (ComposerImpl) -> Unit): ContentHostView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = ContentHostView(activity)
        host.setContent { c: Any?, _: Any? -> content(c as ComposerImpl) }
        activity.setContentView(host)
        return host
    }

    /**
     * Polls for up to ten seconds, draining the main looper and sleeping 10 ms between checks. It
     * returns quietly on timeout, so the assertion after each call is what reports a failure, with
     * the dump as its message.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A browse model of an M3U source (TF1 in "Généraliste", L'Équipe in "Sport") whose guide, loaded, holds TF1's [programmes] (title, start, stop). */
    private fun browse(fixture: Fixture, vararg programmes: Triple<String, Long, Long>): BrowseViewModel {
        // Only TF1 has a tvg-id, and each programme below names channel tf1.fr, so the guide
        // attaches to TF1 alone.
        fixture.http.answers["/list.m3u"] = LocalHttp.Answer(200, """#EXTM3U
            #EXTINF:-1 tvg-id="tf1.fr" group-title="Généraliste",TF1
            http://127.0.0.1/live/1.ts
            #EXTINF:-1 group-title="Sport",L'Équipe
            http://127.0.0.1/live/2.ts
        """.trimIndent().toByteArray())
        // Turns epoch milliseconds into yyyyMMddHHmmss plus a zone offset, and Locale.ROOT keeps
        // the digits ASCII. The pattern has no milliseconds, so any sub-second part of a time is
        // dropped.
        val time = { at: Long -> SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ROOT).format(Date(at)) }
        fixture.http.answers["/guide.xml"] = LocalHttp.Answer(200, programmes.joinToString("", "<tv>", "</tv>") { (title, start, stop) ->
            """<programme start="${time(start)}" stop="${time(stop)}" channel="tf1.fr"><title>$title</title></programme>"""
        }.toByteArray())
        val repository = fixture.repository
        // The sync must insert the source before its guide can be refreshed. single() fails unless
        // exactly one source row exists, and its id also goes into the saved state's id key.
        val id = runBlocking {
            repository.syncManagedSources(listOf(ManagedSourceConfig("Maison", "m3u", fixture.http.url("/list.m3u"))))
            repository.sourceDao.getAll().single().id.also { repository.channelRepository.refreshEpg(it, fixture.http.url("/guide.xml")) }
        }
        return BrowseViewModel(
            SavedState(mutableMapOf("id" to id)), repository, ProgramRepository(fixture.db, fixture.settings),
            PlaybackRepository(fixture.db), repository.channelRepository,
        )
    }

    @Test
    @Config(application = Application::class)
    fun browseListsTheCategoriesAndAClickedCategorysChannels() {
        val fixture = Fixture()
        val now = System.currentTimeMillis()
        // Journal started a minute ago and stops in an hour, so it is the programme airing while
        // the test runs.
        val model = browse(fixture, Triple("Journal", now - 60_000, now + 3_600_000))
        val played = ArrayList<String>()
        val host = show { BrowseScreen.content(model, { played.add(it.name) }, it, 0) }
        // Reads each Column in the composed tree as its children's labels. The first column holds
        // the categories and the second the selected category's channels.
        val pane = { host.composer.tree().all().filter { it.kind == "Column" }.map { c -> c.children.map { it.label } }.toList() }
        waitFor { pane() == listOf(listOf("Généraliste", "Sport"), listOf("TF1", "L'Équipe")) }
        assertEquals(host.dump(), listOf(listOf("Généraliste", "Sport"), listOf("TF1", "L'Équipe")), pane())

        host.click("Sport")
        waitFor { pane()[1] == listOf("L'Équipe") }
        assertEquals(host.dump(), listOf("L'Équipe"), pane()[1])
        host.click("L'Équipe")
        assertEquals(listOf("L'Équipe"), played)
        // A live channel of the selected category keeps the programme airing now.
        host.click("Généraliste")
        // In the dump an item's children sit one indentation level deeper. TF1's row holds its
        // name, then the title of the programme airing now.
        val guideLine = "Item label=TF1 [click]\n        Text \"TF1\"\n        Text \"Journal\""
        waitFor { pane()[1] == listOf("TF1") && host.dump().contains(guideLine) }
        assertTrue(host.dump(), pane()[1] == listOf("TF1") && host.dump().contains(guideLine))
        fixture.close()
    }

    @Test
    @Config(application = Application::class)
    fun theLiveGuideLeftOpenMovesToTheNextProgrammeWithTheClock() {
        val fixture = Fixture()
        // Rounds the clock down to a whole second and adds four, since the guide format keeps only
        // seconds. For example, 12_345_678 ms gives 12_349_000, between 3.3 and 4 seconds ahead.
        // The first programme stops exactly where the second starts.
        val end = (System.currentTimeMillis() / 1000 + 4) * 1000
        val model = browse(fixture, Triple("Journal de Treize Heures", end - 3_600_000, end), Triple("Jeu du Soir", end, end + 3_600_000))
        val host = show { BrowseScreen.content(model, {}, it, 0) }
        waitFor { host.dump().contains("Text \"Journal de Treize Heures\"") }
        assertTrue(host.dump(), host.dump().contains("Text \"Journal de Treize Heures\""))
        // The programme ends; within the next minute, with no action, the row reads the next one.
        while (System.currentTimeMillis() < end) Thread.sleep(20)
        // The loop above lets real time pass the boundary. idleFor then advances the main looper's
        // clock by a minute, running whatever the screen scheduled in that span without a real
        // minute passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        waitFor { host.dump().contains("Text \"Jeu du Soir\"") }
        assertTrue(host.dump(), host.dump().contains("Item label=TF1 [click]\n        Text \"TF1\"\n        Text \"Jeu du Soir\""))
        fixture.close()
    }

    /**
     * Resolves the DI component from the running application. The film tests carry no Application
     * config, so this cast relies on the test application being an IptvApp.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as IptvApp).getDi() as AppComponent

    /** Film 201 "Dune" of an Xtream source on [http], its model as the activity's factory builds it. */
    private fun film(http: LocalHttp): MovieDetailsViewModel {
        // Inserts an Xtream source whose server is the local HTTP root, with the password stored
        // through CredentialCipher, so the model's requests reach LocalHttp.
        val db = component.appDatabaseProvider.get() as AppDatabase
        val sourceId = runBlocking {
            db.sourceDao().insert(SourceEntity(name = "S", type = PlaylistSourceType.XTREAM, server = http.url(""),
                username = "u", password = CredentialCipher().encrypt("p"), hostLabel = "h"))
        }
        val extras = DefaultExtras()
        extras.values[CreationKeys.DEFAULT_ARGS] = Bundle().apply {
            putLong("sourceId", sourceId)
            putString("id", "201")
            putString("title", "Dune")
        }
        return InjectingModelFactory(ActivityEntryPointImpl(component, null, null).getModelKeys(), SavedStateModelFactory(),
            ComponentDependencies(component, null, 7)).create(MovieDetailsViewModel::class.java, extras) as MovieDetailsViewModel
    }

    @Test
    fun theFilmCardShowsItsXtreamDetailsAndPlays() {
        val http = LocalHttp()
        http.answers["/player_api.php?action=get_vod_info"] = LocalHttp.Answer(200, """{"info":{"name":"Dune (2021)",
            "plot":"Paul Atréides","releasedate":"2021-09-15","duration_secs":9300,"genre":"Science-fiction","rating":"8.15"}}""".toByteArray())
        val model = film(http)
        val played = ArrayList<WatchEntry>()
        val host = show { MovieDetailsScreen.content(model, { played.add(it) }, it, 0) }
        waitFor { host.dump().contains("Dune (2021)") }
        // Each part of the line comes from the answer: the year of releasedate, 9300 seconds as
        // 155 minutes shown as 2 h 35 min, the genre, and the rating 8.15 shown as 8.1.
        assertTrue(host.dump(), host.dump().contains("""
            |  Card "Dune (2021)" label=Film [click]
            |    Text "Paul Atréides"
            |    Text "2021 · 2 h 35 min · Science-fiction · ★ 8.1"
            |""".trimMargin()))
        host.click("Dune (2021)")
        assertEquals("Dune (2021)", played.single().title)
        http.close()
    }

    @Test
    fun theFilmsStarAddsItToTheFavouritesAndTakesItAway() {
        val http = LocalHttp()
        val model = film(http)
        val favourites = { (component.appDatabaseProvider.get() as AppDatabase).connection.rawQuery("SELECT name FROM favorites", null).use { it.count } }
        val host = show { MovieDetailsScreen.content(model, {}, it, 0) }
        assertTrue(host.dump(), host.dump().contains("Icon label=Favori value=Outlined.StarBorder [click Favori Dune]"))

        host.click("Favori Dune")
        waitFor { host.dump().contains("value=Filled.Star [click Favori Dune]") }
        assertEquals(host.dump(), 1, favourites())
        host.click("Favori Dune")
        waitFor { host.dump().contains("value=Outlined.StarBorder [click Favori Dune]") }
        assertEquals(host.dump(), 0, favourites())
        http.close()
    }

    @Test
    @Config(application = Application::class)
    fun thePickerListsTheSourcesAndAClickSelectsOne() {
        val home = SourceEntity(id = 1, name = "Maison", type = PlaylistSourceType.M3U_URL)
        val office = SourceEntity(id = 2, name = "Bureau", type = PlaylistSourceType.XTREAM)
        val selected = ArrayList<SourceEntity>()
        val host = show { SourcePicker.content(listOf(home, office), home, { selected.add(it) }, {}, it, 0) }
        assertTrue(host.dump(), host.dump().contains("""
            |  Item label=Maison [click]
            |    Text "Maison"
            |    Icon value=Filled.Check
            |  Item label=Bureau [click]
            |    Text "Bureau"
            |  Divider
            |  Item label=Réessayer [click]
            |""".trimMargin()))

        host.click("Bureau")
        assertEquals(listOf(office), selected)
        // After a selection the picker's items leave the tree, so the wait ends once Maison is
        // gone, and then no Item may remain.
        waitFor { !host.dump().contains("Maison") }
        assertFalse(host.dump(), host.dump().contains("Item"))
    }
}
