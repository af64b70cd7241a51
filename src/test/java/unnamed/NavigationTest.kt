package unnamed

import android.content.ContentValues
import android.os.Looper
import com.alvaria.player.data.db.AppDatabase
import kotlinx.coroutines.runBlocking
import android.view.KeyEvent
import com.alvaria.player.StartProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigation graph behind the activation check, composed in a host of the started program. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val activity = StartProgram.launch().first.get()
    private val db = (activity.getDi() as ActivityEntryPointImpl).singletonComponent.appDatabaseProvider.get() as AppDatabase
    private val sourceId = db.connection.insert("sources", null, ContentValues().apply {
        put("name", "Salon"); put("type", "M3U_URL"); put("epgEnabled", 0); put("createdAt", 0); put("liveCount", 0)
        put("movieCount", 0); put("seriesCount", 0)
    })
    private val host = ContentHostView(activity).also { host ->
        host.setContent { c: Any?, _: Any? -> AppNavHost.content(activity, "Essai", c as ComposerImpl) }
        activity.setContentView(host)
    }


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
            db.epgDao().insertAll(listOf(ChannelEntity(0, sourceId, ContentType.LIVE, null, "http://127.0.0.1:9/arte.ts", "Arte", null, null,
                null, null, null, 0, null, null, null, null, null, null, true)))
        }
        host.click("Rechercher")
        settle()
        host.type("Nom d'une chaîne, d'un film…", "ar")
        val manager = activity.getPlayerManager()
        val end = System.currentTimeMillis() + 5000
        while ((manager.playerUiState.value as PlayerUiState).media == null && System.currentTimeMillis() < end) {
            settle()
            if (host.dump().contains("Row [click Arte]")) host.click("Arte")
            Thread.sleep(20)
        }
        assertEquals("Arte", (manager.playerUiState.value as PlayerUiState).media?.name)
        settle()
        assertTrue(host.dump(), host.dump().contains("Video value=Arte"))
    }

    @Test
    fun routesCarryTheirArgumentsToTheirViewModels() {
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
        waitFor("Film")
        assertTrue(host.dump(), host.dump().contains("Dune"))
    }
}
