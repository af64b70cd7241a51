/*
 * Composes the favourites, history, search and browse screens in a ContentHostView over a
 * Fixture's database, through show. Rows are seeded with raw ContentValues inserts or the DAOs.
 * The screens' view models read them through PlaybackRepository or ProgramRepository. Every click
 * on an item lands in opened as the callback's word followed by the item's name, and the stored
 * state is then checked with fixture.rows. waitFor polls the host's dump for text to appear or,
 * with present set to false, to disappear.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The favourites, history and search screens in the headless host, over the program's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryScreensTest {
    private val fixture = Fixture()
    private val db = fixture.db
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val opened = ArrayList<String>()
    /**
     * The source row is inserted raw with the listed columns; the returned row id is the sourceId
     * of every row these tests add.
     */
    private val sourceId = db.connection.insert("sources", null, ContentValues().apply {
        put("name", "S"); put("type", "M3U_URL"); put("epgEnabled", 0); put("createdAt", 0); put("liveCount", 0)
        put("movieCount", 0); put("seriesCount", 0); put("username", "u")
    })

    @After
    fun close() = fixture.close()

    /**
     * Only one of the three casts matches the item, and the other two add "". For example, the
     * "movie" callback given the FavoriteEntity "Dune" records "movie Dune".
     */
    private fun callback(what: String) = Converter { opened += what + " " + (it as? StreamRecord)?.name.orEmpty() + (it as? FavoriteEntity)?.name.orEmpty() + (it as? HistoryEntity)?.name.orEmpty() }

    /**
     * Each call makes a new host and sets it as the activity's content, replacing any host shown
     * before.
     */
    private fun show(content: (ComposeScopeImpl) -> Unit) = ContentHostView(activity).also { host ->
        host.setContent { composer: Any?, _: Any? -> content(composer as ComposeScopeImpl) }
        activity.setContentView(host)
    }

    /**
     * With present false, waits until the text is gone; the timeout message then starts with "no".
     */
    private fun ContentHostView.waitFor(text: String, present: Boolean = true) =
        waitUntil("${if (present) "" else "no "}\"$text\"", { " in\n${dump()}" }, 10_000) { dump().contains(text) == present }

    /**
     * Only the kind, key and name vary; every row belongs to sourceId and is marked French.
     */
    private fun channel(kind: ContentType, key: String, name: String) =
        ChannelEntity(0, sourceId, kind, null, key, name, null, null, null, null, null, 0, null, null, null, null, null, null, true)

    @Test
    fun favouritesAreListedOpenedByKindAndOneIsRemoved() {
        // A live TF1 added at time 1 and a film Dune added at time 2; each streamKey is the
        // lowercased name.
        for ((kind, name, at) in listOf(Triple("LIVE", "TF1", 1L), Triple("MOVIE", "Dune", 2L))) {
            db.connection.insert("favorites", null, ContentValues().apply {
                put("sourceId", sourceId); put("kind", kind); put("streamKey", name.lowercase()); put("name", name); put("addedAt", at)
            })
        }
        val vm = LibraryViewModel(PlaybackRepository(db))
        val host = show { FavoritesHistorySearchKt.FavoritesScreen(callback("play"), callback("movie"), callback("series"), vm, it, 1) }
        host.waitFor("2 éléments")
        // Dune, added later, is listed above TF1, and each row has its own remove icon labelled
        // with the name.
        assertTrue(host.dump(), host.dump().contains("Row [click Dune]\n        Text \"Dune\"\n        Icon label=Retirer value=Filled.Close [click Retirer Dune]\n      Row [click TF1]"))

        host.click("Dune")
        host.click("TF1")
        // Opening goes by kind: the MOVIE favourite reaches the movie callback and the LIVE one
        // reaches play.
        assertEquals(listOf("movie Dune", "play TF1"), opened)

        host.click("Retirer Dune")
        // The closing quote matches the singular count only where the text ends, so "éléments"
        // does not match.
        host.waitFor("1 élément\"")
        assertFalse(host.dump().contains("Dune"))
        // Removing deletes the row from the favorites table, not just from the screen.
        assertEquals(listOf("TF1"), fixture.rows("SELECT name FROM favorites"))
    }

    @Test
    fun aChannelStarredInBrowseIsListedInTheFavourites() {
        runBlocking { db.channelDao().insertAll(listOf(channel(ContentType.LIVE, "tf1", "TF1"))) }
        val playback = PlaybackRepository(db)
        // The browse view model reads its source id from the saved state under "id".
        val browse = BrowseViewModel(SavedState(mutableMapOf("id" to sourceId)), fixture.repository, ProgramRepository(db, fixture.settings),
            playback, fixture.repository.channelRepository)
        val rows = show { BrowseScreen.content(browse, {}, it, 0) }
        // The star starts outlined; clicking it must turn it into Filled.Star.
        rows.waitFor("Icon label=Favori value=Outlined.StarBorder [click Favori TF1]")
        rows.click("Favori TF1")
        rows.waitFor("value=Filled.Star [click Favori TF1]")

        // A separate LibraryViewModel over the same PlaybackRepository must list the favourite
        // that browse wrote.
        val host = show { FavoritesHistorySearchKt.FavoritesScreen(callback("play"), callback("movie"), callback("series"), LibraryViewModel(playback), it, 1) }
        host.waitFor("1 élément\"")
        host.click("TF1")
        assertEquals(listOf("play TF1"), opened)
    }

    @Test
    fun historyIsClearedOnlyOnceTheDialogIsConfirmed() {
        val playback = PlaybackRepository(db)
        // Arthur is saved at 5 s of 60 s with the subtitle "Film".
        runBlocking { playback.save(PlayableItem(channel(ContentType.MOVIE, "m1", "Arthur"), "Film"), 5000, 60000) }
        val vm = LibraryViewModel(playback)
        val host = show { FavoritesHistorySearchKt.HistoryScreen(callback("play"), vm, it, 1) }
        host.waitFor("Arthur")
        host.click("Arthur")
        assertEquals(listOf("play Arthur"), opened)

        host.click("Tout effacer")
        host.waitFor("Tout effacer ?")
        // Cancelling closes the dialog and keeps the single history row.
        host.click("Annuler")
        host.waitFor("Dialog", present = false)
        assertEquals(1, fixture.rows("SELECT * FROM history").size)

        host.click("Tout effacer")
        host.waitFor("Dialog")
        // Confirming empties the history table, and the screen falls back to its empty text.
        host.click("Effacer")
        host.waitFor("Rien pour le moment")
        assertEquals(emptyList<String>(), fixture.rows("SELECT * FROM history"))
    }

    @Test
    fun searchFindsStoredItemsAndTheChipsFilterThem() {
        runBlocking {
            // One item of each kind; "ar" matches Arte and Arthur but not Dune.
            db.channelDao().insertAll(listOf(channel(ContentType.LIVE, "arte", "Arte"), channel(ContentType.MOVIE, "m1", "Arthur"), channel(ContentType.SERIES, "s1", "Dune")))
        }
        val vm = SearchViewModel(ProgramRepository(db, fixture.settings))
        val host = show { FavoritesHistorySearchKt.SearchScreen(callback("play"), callback("movie"), callback("series"), vm, it, 1) }
        // type finds the field by its placeholder text.
        host.type("Nom d'une chaîne, d'un film…", "ar")
        host.waitFor("Row [click Arthur]")
        assertTrue(host.dump(), host.dump().contains("Row [click Arte]"))
        // Before any chip is chosen, "Tout" is the selected one.
        assertTrue(host.dump(), host.dump().contains("Chip \"Tout\" value=selected"))

        // The "Films" chip keeps only movies, so Arte's row disappears.
        host.click("Films")
        host.waitFor("Row [click Arte]", present = false)
        assertTrue(host.dump(), host.dump().contains("Chip \"Tout\" [click]\n      Chip \"Chaînes\" [click]\n      Chip \"Films\" value=selected"))
        host.click("Arthur")
        assertEquals(listOf("movie Arthur"), opened)
    }

    @Test
    fun shortQueriesAskForMoreAndUnmatchedOnesSayNothingMatchesUntilOneMatches() {
        runBlocking { db.channelDao().insertAll(listOf(channel(ContentType.LIVE, "arte", "Arte"))) }
        val vm = SearchViewModel(ProgramRepository(db, fixture.settings))
        val host = show { FavoritesHistorySearchKt.SearchScreen(callback("play"), callback("movie"), callback("series"), vm, it, 1) }
        // One letter padded with spaces still counts as too short, so the screen keeps its prompt.
        // Waiting for "value= a " first makes sure the field holds the text before the check.
        host.type("Nom d'une chaîne, d'un film…", " a ")
        host.waitFor("value= a ")
        assertTrue(host.dump(), host.dump().contains("Text \"Que cherchez-vous ?\""))
        host.type("Nom d'une chaîne, d'un film…", "ar")
        host.waitFor("Row [click Arte]")
        // A query with no match shows "Aucun résultat" and quotes the query; typing "ar" again
        // brings the row back.
        host.type("Nom d'une chaîne, d'un film…", "zz")
        host.waitFor("Aucun résultat")
        assertTrue(host.dump(), host.dump().contains("Rien ne correspond à « zz »"))
        host.type("Nom d'une chaîne, d'un film…", "ar")
        host.waitFor("Row [click Arte]")
    }
}
