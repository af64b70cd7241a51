/*
 * Checks that SettingsRepository writes settings into a preferences DataStore file and reads them
 * back, and that an unknown stored enum name falls back to a default.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.rules.TemporaryFolder

/** SettingsRepository over a real preferences DataStore file, built as DI slot 2 builds it. */
// In Robolectric's sandbox, so that no Android class is first loaded (and left failed) outside it.
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @get:Rule val dir = TemporaryFolder()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy, because the TemporaryFolder's root exists only once the rule has run, which is after
     * field initializers.
     */
    private val repository by lazy {
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir.root, "settings.preferences_pb") }
        SettingsRepository(store, CredentialCipher(), scope)
    }

    /**
     * Cancelling the scope stops the DataStore's work after each test.
     */
    @After fun close() = scope.cancel()

    @Test fun writtenSettingIsReadBack() = runBlocking {
        // The test then waits on settingsState for bufferSeconds 90 rather than reading at once.
        // provisioningUrl comes back from settings() as devicesUrl.
        repository.update { it.copy(bufferSeconds = 90, liveFormat = LiveFormat.HLS, provisioningUrl = "https://127.0.0.1/d.json") }

        val state = withTimeout(5_000) { repository.settingsState.first { it.bufferSeconds == 90 } }
        assertEquals(LiveFormat.HLS, state.liveFormat)
        assertEquals("https://127.0.0.1/d.json", repository.settings().devicesUrl)
        assertEquals(state, repository.loadSettings())

        repository.update { it.copy(provisioningUrl = null) }
        assertNull(repository.loadSettings().provisioningUrl)
    }

    @Test fun unknownStoredEnumNameFallsBackToDefault() = runBlocking {
        // Writes a raw aspect value that matches no AspectRatio name.
        repository.migrate { it[stringPreferencesKey("aspect")] = "WIDE" }
        assertEquals(AspectRatio.FIT, repository.loadSettings().aspectRatio)
    }
}
