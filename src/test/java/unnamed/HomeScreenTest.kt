/*
 * Drives the home screen in a headless host over a Fixture's database. Each test stores sources,
 * categories, channels, history and favourites, either through the program's DAOs or with raw
 * inserts. It then builds a HomeViewModel over repositories that share that database and settings,
 * composes HomeScreen into a ContentHostView set on a Robolectric activity, and waits for text in
 * the host's dump. Card clicks reach a HomeNavigator whose callbacks append "play", "film",
 * "series" or "browse" lines to actions, and the tests compare those lines in order. The artwork
 * test points TmdbClient at the local server through a system property, which close clears before
 * closing the fixture.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home (HomeMenuBuilder's sections) over a source, its channels, a history row and a favourite stored by the program. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenTest {
    /**
     * JUnit 4 builds a new instance for each test, so every test gets its own empty database,
     * server and scope, all closed in close.
     */
    private val fixture = Fixture()
    private val db = fixture.db
    /**
     * setup() takes the activity through create, start and resume, so the host that home() sets as
     * its content is attached and laid out.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val actions = ArrayList<String>()
    /**
     * Each lambda appends its word and the item's name. The browse callback ignores its first
     * argument and records the kind and the category, which is null for the films row's "Tout
     * voir" ("browse MOVIE null").
     */
    private val navigator = HomeNavigator(
        { actions += "play " + name(it) }, { actions += "film " + name(it) }, { actions += "series " + name(it) },
        { _, kind, category -> actions += "browse $kind $category" },
    )
    /**
     * The source that every channel, history and favourite row in these tests belongs to; insert
     * returns the new row id.
     */
    private val sourceId = runBlocking { db.sourceDao().insert(SourceEntity(name = "Maison", type = PlaylistSourceType.M3U_URL)) }

    @After
    fun close() {
        // Cleared so that the base URL set by the artwork test is not read by later tests in the
        // same JVM.
        System.clearProperty(TmdbClient.BASE_URL_PROPERTY)
        fixture.close()
    }

    /**
     * Takes the name from whichever of the four item types the navigator received; any other type
     * fails the final cast with a ClassCastException.
     */
    private fun name(item: Any) = (item as? HistoryEntity)?.name ?: (item as? StreamRecord)?.name ?: (item as? ContentItem)?.title ?: (item as FavoriteEntity).name

    /**
     * Only the kind, category, key, name and French flag vary between rows; every other column is
     * fixed to the same nulls and zeros.
     */
    private fun channel(kind: ContentType, category: Long?, key: String, name: String, french: Boolean) =
        ChannelEntity(0, sourceId, kind, category, key, name, null, null, null, null, null, 0, null, null, null, null, null, null, french)

    /**
     * A new view model over repositories that share the fixture's database and settings, so it
     * loads whatever the test stored before calling it.
     */
    private fun model() = HomeViewModel(fixture.repository, ProgramRepository(db, fixture.settings), PlaybackRepository(db), fixture.repository.channelRepository, fixture.settings)

    private fun home(frenchOnly: Boolean, artwork: ArtworkRepository? = null): ContentHostView {
        // The filter is written before the view model exists so that its first read already sees
        // it; runBlocking waits for the DataStore write to finish.
        runBlocking { fixture.settings.update { it.copy(showFrenchOnly = frenchOnly) } }
        val vm = model()
        return ContentHostView(activity).also { host ->
            host.composer.provided[ComposeComponentsKt.LocalArtworkRepository] = artwork
            host.setContent { composer: Any?, _: Any? -> HomeScreen.content(vm, navigator, composer as ComposerImpl, 0) }
            // Replaces the activity's content, so a second call to home swaps in a fresh host and
            // view model, which the source test relies on.
            activity.setContentView(host)
        }
    }

    /**
     * Polls the dump for up to 10 s and puts the whole dump in the timeout message.
     */
    private fun ContentHostView.waitFor(text: String) = waitUntil("\"$text\"", { " in\n${dump()}" }, 10_000) { dump().contains(text) }

    @Test
    fun homeShowsHistoryChannelsAndCategoryRowsAndCardsCallTheNavigator() {
        // insertAll returns the new ids in insertion order, destructured into the live "Info"
        // category id and the movie "Cinéma" category id.
        val (news, cinema) = runBlocking {
            db.categoryWriteDao().insertAll(listOf(CategoryEntity(sourceId, ContentType.LIVE, "Info", "1", 0), CategoryEntity(sourceId, ContentType.MOVIE, "Cinéma", "2", 1)))
        }
        val film = channel(ContentType.MOVIE, cinema, "m1", "Dune", true)
        runBlocking {
            db.channelDao().insertAll(listOf(channel(ContentType.LIVE, news, "l1", "Franceinfo", true), film))
            // Dune is saved at 15 of 60 minutes: 900 000 / 3 600 000 = 0.25. The continue card
            // shows this as Progress value=0.25, and the 45 minutes left as "Encore 45 min".
            PlaybackRepository(db).save(PlayableItem(film, "Film"), 15 * 60_000, 60 * 60_000)
        }
        // Favourites go straight into the table; streamKey "l1" and "m1" match the stored
        // channels. The logo's address is only shown as an image node.
        db.connection.insert("favorites", null, ContentValues().apply {
            put("sourceId", sourceId); put("kind", "LIVE"); put("streamKey", "l1"); put("name", "Franceinfo"); put("addedAt", 1)
            put("logoUrl", "http://127.0.0.1:9/franceinfo.png")
        })
        db.connection.insert("favorites", null, ContentValues().apply {
            put("sourceId", sourceId); put("kind", "MOVIE"); put("streamKey", "m1"); put("name", "Dune"); put("addedAt", 2)
        })
        val host = home(frenchOnly = false)
        // The favourites row heading marks a loaded home, so the dump is taken once and reused for
        // the checks below.
        host.waitFor("Vos chaînes favorites")
        val dump = host.dump()
        // Expected section headings: the resume row, the channels row, the newest films, the
        // "Cinéma" category as "Films : Cinéma", and the live "Info" category.
        for (section in listOf("Reprendre où vous en étiez", "Chaînes TV", "Nouveaux films", "Films : Cinéma", "Info")) {
            assertTrue(section + "\n" + dump, dump.contains("Text \"$section\""))
        }
        // The continue card (watchItemCard): initials on the cover, the watched fraction, the title and the time left.
        assertTrue(dump, dump.contains("Column [click Regarder Dune]\n        Box\n          Box\n            Text \"D\"\n          Progress value=0.25\n        Text \"Dune\"\n        Text \"Film\nEncore 45 min\""))
        // The favourite channel's card with its logo: an image node with the address (nothing is loaded).
        assertTrue(dump, dump.contains("Text \"F\"\n            Image value=http://127.0.0.1:9/franceinfo.png"))
        // The favourite film's poster card (openItemCard) without artwork: the gradient title (renderTitle).
        assertTrue(dump, dump.contains("Column [click Ouvrir Dune]\n        Box\n          Box\n            Box\n              Icon value=Filled.Movie\n              Box\n                Text \"Dune\"\n        Text \"Dune\""))
        assertFalse(dump, dump.contains("Aucun contenu en français"))

        // Dune's cards: the history entry to resume, the newest films' card, the favourite's poster.
        host.click("Regarder Dune")
        // Several cards carry the label "Ouvrir Dune", so the second one is reached through the
        // tree and its onClick is called directly. Together with the next click this gives the two
        // "film Dune" entries.
        host.composer.tree().all().filter { it.modifier?.clickLabel == "Ouvrir Dune" }.elementAt(1).onClick!!.invoke()
        host.click("Ouvrir Dune")
        host.click("Regarder Franceinfo")
        host.click("Tout voir")
        // The resume card plays, both poster cards open the film, the favourite channel plays, and
        // the films row's "Tout voir" browses MOVIE with no category.
        assertEquals(listOf("play Dune", "film Dune", "film Dune", "play Franceinfo", "browse MOVIE null"), actions)
    }

    @Test
    fun filmCardShowsThePosterTmdbFindsAndTheChannelRowKeepsIt() {
        // An image address that the second film already holds as its logo.
        val own = fixture.http.url("/img/arthur.jpg")
        runBlocking {
            // Stores an encrypted API key, then waits until settingsState shows it, because the
            // DataStore write reaches the flow later.
            fixture.settings.update { it.copy(tmdbApiKey = fixture.settings.keyCipher.encrypt("k")) }
            withTimeout(5_000) { fixture.settings.settingsState.first { it.tmdbApiKey != null } }
            db.channelDao().insertAll(listOf(channel(ContentType.MOVIE, null, "m1", "Dune (2021)", true)))
            // Arthur carries its own logo; Dune has none, so only Dune should need a lookup.
            db.channelDao().insertAll(listOf(ChannelEntity(0, sourceId, ContentType.MOVIE, null, "m2", "Arthur", own, null, null, null, null, 1, null, null, null, null, null, null, true)))
        }
        // Every movie search returns one result whose poster_path is "/p.jpg". The poster address
        // expected below is "/t/p/w342/p.jpg" on the same server.
        fixture.http.answers["/3/search/movie"] = LocalHttp.Answer(200, """{"results":[{"poster_path":"/p.jpg"}]}""".toByteArray())
        System.setProperty(TmdbClient.BASE_URL_PROPERTY, fixture.http.url(""))
        val host = home(frenchOnly = false, ArtworkRepository(db, fixture.repository, NetworkFetcher(fixture.client), fixture.settings, fixture.scope))
        val poster = fixture.http.url("/t/p/w342/p.jpg")
        host.waitFor("Image value=$poster")
        // Polls the channels table until Dune's logo holds the found poster and Arthur's still
        // holds its own.
        runBlocking { withTimeout(10_000) { while (fixture.rows("SELECT logoUrl FROM channels") != listOf(poster, own)) delay(100) } }
        // The card without a poster asked once; the card with its own asked nothing and keeps it.
        repeat(100) { step() }
        // Only the search reached the server: Arthur caused no search, and neither image address
        // was fetched. The read locks agents, which is the lock the server's handler takes when it
        // records paths.
        assertEquals(listOf("/3/search/movie"), synchronized(fixture.http.agents) { fixture.http.paths.toList() })
        assertTrue(host.dump(), host.dump().contains("Image value=$own"))
    }

    @Test
    fun resumeCardOfAnEntryWithoutSubtitleShowsOnlyTheTimeLeft() {
        // Saved at 60 000 of 120 000 ms, which leaves 60 000 ms, shown as "Encore 1 min". The null
        // subtitle leaves only that line under the title.
        runBlocking { PlaybackRepository(db).save(PlayableItem(channel(ContentType.MOVIE, null, "m2", "Arthur", true), null), 60_000, 120_000) }
        val host = home(frenchOnly = false)
        host.waitFor("Reprendre où vous en étiez")
        assertTrue(host.dump(), host.dump().contains("Text \"Arthur\"\n        Text \"Encore 1 min\""))
    }

    @Test
    fun noFrenchNoticeShowsOnlyWhenTheFilterHidesEveryItem() {
        // A single non-French channel, so the French-only filter hides every item on the home.
        runBlocking { db.channelDao().insertAll(listOf(channel(ContentType.LIVE, null, "l1", "BBC One", false))) }
        val host = home(frenchOnly = true)
        host.waitFor("Aucun contenu en français dans cette liste")
        assertFalse(host.dump(), host.dump().contains("BBC One"))

        // "Tout afficher" on the notice lifts the filter, after which the hidden channel appears
        // and the notice goes.
        host.click("Tout afficher")
        host.waitFor("BBC One")
        assertFalse(host.dump(), host.dump().contains("Aucun contenu en français"))
    }

    @Test
    fun theChosenSourceIsTheHomesSourceAtTheNextStart() {
        // A second source. The first home opens on Maison, as the wait for Franceinfo shows.
        val office = runBlocking { db.sourceDao().insert(SourceEntity(name = "Bureau", type = PlaylistSourceType.M3U_URL)) }
        runBlocking {
            db.channelDao().insertAll(listOf(channel(ContentType.LIVE, null, "l1", "Franceinfo", true)))
            db.channelDao().insertAll(listOf(ChannelEntity(0, office, ContentType.LIVE, null, "l2", "Arte", null, null, null, null, null, 0, null, null, null, null, null, null, true)))
        }
        val host = home(frenchOnly = false)
        host.waitFor("Franceinfo")
        // Picking "Bureau" switches the home to that source's channels.
        host.click("Bureau")
        host.waitFor("Arte")

        // A new view model and host: only a choice that was stored can make this home open on
        // Bureau.
        val again = home(frenchOnly = false)
        again.waitFor("Arte")
        assertFalse(again.dump(), again.dump().contains("Franceinfo"))
    }

    @Test
    fun continueAndRecentRowsKeepTheFirstTwentyStartedFilmsAndLiveChannels() {
        // 21 films and 21 live channels, one more of each than the rows keep.
        val played = (1..21).flatMap { listOf(channel(ContentType.MOVIE, null, "m$it", "Film $it", true), channel(ContentType.LIVE, null, "l$it", "Chaîne $it", true)) }
        runBlocking {
            db.channelDao().insertAll(played)
            // Films are saved with a 60 000 ms position and live channels with 0, all out of 60
            // 000.
            played.forEach { PlaybackRepository(db).save(PlayableItem(it, null), if (it.kind == ContentType.LIVE) 0 else 60_000, 60_000) }
        }
        val vm = model()
        // Reads the view model's data directly, with no screen composed.
        waitUntil("the continue row", ms = 10_000) { !vm.data.value?.continueWatching.isNullOrEmpty() }
        val data = vm.data.value!!
        // 21 stored of each kind, 20 kept in each row.
        assertEquals(20, data.continueWatching.size)
        assertEquals(20, data.recentChannels.size)
    }
}
