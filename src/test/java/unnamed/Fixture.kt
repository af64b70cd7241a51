package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.alvaria.player.data.db.AppDatabase_Impl
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The repositories built as the program builds them, over a fresh database and a local server. */
class Fixture : AutoCloseable {
    val context = RuntimeEnvironment.getApplication()
    val db = AppDatabase_Impl().open(context)
    val http = LocalHttp()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val client = OkHttpClient()
    val settings = SettingsRepository(
        PreferenceDataStoreFactory.create(scope = scope) { File(context.filesDir, "settings.preferences_pb") },
        CredentialCipher(), scope,
    )
    val repository = SourceRepository(
        context, db, CredentialCipher(), XtreamClient(OkHttpRemoteApi(client)), settings,
        ChannelRepository(db, client), client, scope,
    )

    fun rows(sql: String): List<String> = db.connection.rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "-" } else null }.toList()
    }

    override fun close() {
        scope.cancel()
        http.close()
        db.close()
    }
}

/** One step of the main looper's clock, which playback moves with; the player's own threads get a moment. */
fun step() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    Thread.sleep(2)
}

/** Steps until [cond], failing after [ms] (20 s unless told) with [what] and what [detail] tells of that moment. */
fun waitUntil(what: String, detail: () -> Any = { "" }, ms: Long = 20_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what${detail()}" }
        step()
    }
}
