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
    private val host = ContentHostView(activity).also { host ->
        host.setContent { c: Any?, _: Any? -> AppNavHost.content(activity, "Essai", c as ComposerImpl) }
        activity.setContentView(host)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aScreenOpensFromTheStartAndBackReturns() {
        assertTrue(host.dump(), host.dump().contains("Abonnement actif : Essai"))
        host.click("Paramètres")
        settle()
        assertTrue(host.dump(), host.dump().contains("Seulement en français"))
        assertTrue(host.key(KeyEvent.KEYCODE_BACK))
        settle()
        assertTrue(host.dump(), host.dump().contains("Abonnement actif : Essai"))
        // On the start destination back is left to the activity.
        assertFalse(host.key(KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun aSearchResultPlaysIt() {
        val db = (activity.getDi() as ActivityEntryPointImpl).singletonComponent.appDatabaseProvider.get() as AppDatabase
        val sourceId = db.connection.insert("sources", null, ContentValues().apply {
            put("name", "S"); put("type", "M3U_URL"); put("epgEnabled", 0); put("createdAt", 0); put("liveCount", 0)
            put("movieCount", 0); put("seriesCount", 0)
        })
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
    }
}
