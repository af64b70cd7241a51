/*
 * Builds MovieDetailsViewModel through the application's own injection graph, with the details
 * route's arguments as its default args. That graph is the IptvApp component, the activity entry
 * point's model keys and InjectingModelFactory. The model runs against the graph's database and an
 * Xtream source whose server is a LocalHttp. Tests seed get_vod_info answers or history and
 * favourite rows, pump the main looper with idleUntil until the state settles, and then compare
 * stateFlow, buildDetails, primaryFlow and secondaryFlow with the expected values.
 */
package unnamed

import android.os.Bundle
import android.os.Looper
import com.alvaria.player.IptvApp
import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The movie details view model (ModuleFactory type 4, key sq2) over a local Xtream server. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsTest {
    private val http = LocalHttp()
    private val component = (RuntimeEnvironment.getApplication() as IptvApp).getDi() as AppComponent
    /**
     * The database comes from the application's component rather than a Fixture, so it is the same
     * instance the model is injected with.
     */
    private val db = component.appDatabaseProvider.get() as AppDatabase
    private val sourceId = runBlocking {
        // The password is stored encrypted by CredentialCipher, and the server is the local one.
        db.sourceDao().insert(SourceEntity(name = "S", type = PlaylistSourceType.XTREAM, server = http.url(""),
            username = "u", password = CredentialCipher().encrypt("p"), hostLabel = "h"))
    }

    /**
     * Only the server is closed here; the database belongs to the application's component.
     */
    @After
    fun close() = http.close()

    /** The model as the activity's factory builds it, with the details route's arguments as its default args. */
    private fun model(source: Long = sourceId): MovieDetailsViewModel {
        val extras = DefaultExtras()
        // The route's arguments; "201" is the stream key the history and favourite rows use.
        extras.values[CreationKeys.DEFAULT_ARGS] = Bundle().apply {
            putLong("sourceId", source)
            putString("id", "201")
            putString("title", "Dune")
            putString("overview", "Sur Arrakis")
            putString("imageUrl", "http://img/a.jpg")
        }
        val keys = ActivityEntryPointImpl(component, null, null).getModelKeys()
        return InjectingModelFactory(keys, SavedStateModelFactory(), ComponentDependencies(component, null, 7))
            .create(MovieDetailsViewModel::class.java, extras) as MovieDetailsViewModel
    }

    private fun state(model: MovieDetailsViewModel) = model.stateFlow.value as PlayerState

    /**
     * Runs every task queued on the main looper, then sleeps 10 ms before checking again, for up
     * to 10 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun detailsLoadIntoTheStateAndTheEntry() {
        http.answers["/player_api.php?action=get_vod_info"] = LocalHttp.Answer(200, """{"info":{"name":"Dune (2021)",
            "plot":"Paul Atréides","movie_image":"http://img/p.jpg","backdrop_path":["http://img/b.jpg"]}}""".toByteArray())
        val model = model()
        // Before any answer arrives, the state is loading and the entry is built from the route's
        // arguments alone.
        assertTrue(state(model).isLoading)
        assertEquals(WatchEntry("201", ContentType.MOVIE, "Dune", "Sur Arrakis", "http://img/a.jpg", null, null, null, null, 0),
            model.buildDetails())

        // Once loaded, the entry takes the server's name, plot, movie_image and first backdrop,
        // and the name appears again in its seventh field.
        idleUntil { !state(model).isLoading }
        assertEquals("Paul Atréides", state(model).details!!.info.plot)
        assertEquals(WatchEntry("201", ContentType.MOVIE, "Dune (2021)", "Paul Atréides", "http://img/p.jpg", "http://img/b.jpg",
            "Dune (2021)", null, null, 0), model.buildDetails())
    }

    @Test
    fun detailsThatFailToLoadLeaveTheErrorAndTheArgumentsEntry() {
        // An array where an object is read: the state keeps the error and no details, while the
        // entry keeps the route's title.
        http.answers["/player_api.php?action=get_vod_info"] = LocalHttp.Answer(200, "[]".toByteArray())
        val model = model()
        idleUntil { !state(model).isLoading }
        assertEquals("Réponse inattendue du serveur", state(model).error)
        assertNull(state(model).details)
        assertEquals("Dune", model.buildDetails().title)
    }

    @Test
    fun favouriteFlagAndHistoryItemFollowTheStoredRows() {
        // History for stream 201 at 1 200 000 of 9 000 000 ms. The only favourite is for 202, so
        // the flag for 201 starts false.
        db.connection.execSQL("INSERT INTO history (sourceId, kind, streamKey, name, watchedAt, positionMs, durationMs) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(sourceId, "MOVIE", "201", "Dune", 5L, 1_200_000L, 9_000_000L))
        db.connection.execSQL("INSERT INTO favorites (sourceId, kind, streamKey, name, addedAt) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any>(sourceId, "MOVIE", "202", "Dune", 5L))
        val model = model()
        // Both flows are collected while the test reads their values; the job is cancelled at the
        // end of the test.
        val watching = CoroutineScope(Dispatchers.Unconfined).launch {
            launch { model.primaryFlow.collect {} }
            model.secondaryFlow.collect {}
        }
        idleUntil { model.primaryFlow.value != null }
        assertEquals(1_200_000L, (model.primaryFlow.value as HistoryEntity).position)
        assertFalse(model.secondaryFlow.value as Boolean)

        runBlocking {
            // The favourite for 201 is written inside db.write on "favorites"; the same model's
            // flag must then turn true.
            db.write("favorites") {
                it.connection.execSQL("INSERT INTO favorites (sourceId, kind, streamKey, name, addedAt) VALUES (?, ?, ?, ?, ?)",
                    arrayOf<Any>(sourceId, "MOVIE", "201", "Dune", 6L))
            }
        }
        idleUntil { model.secondaryFlow.value == true }
        watching.cancel()
    }

    @Test
    fun anM3uFilmShowsItsRowWithoutAskingForDetails() {
        // An M3U source has no server to ask, so the model finishes with no error, keeps the
        // route's title and leaves the server's agents list empty.
        val list = runBlocking { db.sourceDao().insert(SourceEntity(name = "M", type = PlaylistSourceType.M3U_URL)) }
        val model = model(list)
        idleUntil { !state(model).isLoading }
        assertNull(state(model).error)
        assertEquals("Dune", model.buildDetails().title)
        assertTrue(http.agents.isEmpty())
    }
}
