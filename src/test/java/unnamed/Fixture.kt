package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.alvaria.player.data.db.AppDatabase_Impl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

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
