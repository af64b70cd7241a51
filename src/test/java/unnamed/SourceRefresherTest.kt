/*
 * Drives SourceRefresher's saveSource against AddSourceViewModel forms, and its loadLanguages pass
 * against channel rows written by hand. Each test instance gets a fresh Fixture, closed after the
 * test. Results are read from the form's uiState, its sourceSaved flow and the database.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add/edit-source form's save and the French-content pass, through SourceRefresher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceRefresherTest {
    private val fixture = Fixture()
    private val db = fixture.db
    private val http = fixture.http
    private val repository = fixture.repository

    @After
    fun close() = fixture.close()

    @Test
    fun newM3uLinkIsRefusedInTheFormAndTheInputIsKept() = runBlocking {
        val form = AddSourceViewModel(repository)
        form.uiState.value = AddSourceUiState(name = "Perso", url = http.url("/list.m3u"), isSaving = true)
        // The save ends with isSaving back to its default, the name and URL kept, and the refusal
        // as the error.
        SourceRefresher().saveSource(form, form.uiState.value)
        assertEquals(
            AddSourceUiState(name = "Perso", url = http.url("/list.m3u"), error = "Les listes sont gérées par votre fournisseur."),
            form.uiState.value,
        )
    }

    @Test
    fun linkWithCredentialsIsRetriedThroughXtreamAndBothErrorsAreShown() = runBlocking {
        val form = AddSourceViewModel(repository)
        form.uiState.value = AddSourceUiState(url = http.url("/get.php?username=u&password=p"))
        SourceRefresher().saveSource(form, form.uiState.value)
        val refused = "Les listes sont gérées par votre fournisseur."
        // A URL carrying username and password gets a second try through the Xtream API. The error
        // joins both messages with a blank line.
        assertEquals("$refused\n\nEssai via l'API Xtream : $refused", form.uiState.value.error)
    }

    @Test
    fun editedSourceIsSavedWithTheFormsCredentialsAndReported() = runBlocking {
        http.answers["/get.php"] = LocalHttp.Answer(200, "#EXTM3U\n#EXTINF:-1,TF1\nhttp://127.0.0.1/1.ts\n".toByteArray())
        val id = db.sourceDao().insert(SourceEntity(name = "Ancien", type = PlaylistSourceType.M3U_URL, url = "x", hostLabel = "h"))
        val form = AddSourceViewModel(repository, id)
        // The URL carries a and b, but the stored URL ends up with the form's username u and
        // password p.
        val state = AddSourceUiState(
            name = "Salon", url = http.url("/get.php?username=a&password=b&type=m3u_plus"), urlHasCredentials = true,
            username = "u", password = "p", editingSourceId = id,
        )
        // UNDISPATCHED starts collecting before saveSource runs, so the sourceSaved emission
        // cannot be missed.
        val saved = async(start = CoroutineStart.UNDISPATCHED) { form.sourceSaved.first() }
        SourceRefresher().saveSource(form, state)
        assertEquals(id, saved.await())
        assertEquals(AddSourceUiState(editingSourceId = id), form.uiState.value)
        val source = db.sourceDao().getById(id)!!
        assertEquals("Salon", source.name)
        // The stored URL is encrypted. Decrypted, its query has type first, then the form's
        // credentials.
        assertEquals(http.url("/get.php?type=m3u_plus&username=u&password=p"), CredentialCipher().decrypt(source.url!!))
        assertEquals(listOf("TF1"), fixture.rows("SELECT name FROM channels"))
    }

    @Test
    fun frenchContentIsMarkedByCategoryNameAndEpgIdAndOthersCleared() = runBlocking {
        val id = db.sourceDao().insert(SourceEntity(name = "A", type = PlaylistSourceType.M3U_URL, url = "x", hostLabel = "h"))
        // Category 1 is Infos FR and category 2 is Sport. Of the channels, only Sky Sports starts
        // marked french.
        db.connection.execSQL("INSERT INTO categories (id, sourceId, kind, name, sortIndex) VALUES (1, $id, 'LIVE', 'Infos FR', 0), (2, $id, 'LIVE', 'Sport', 1)")
        db.connection.execSQL(
            "INSERT INTO channels (sourceId, kind, categoryId, streamKey, name, tvgId, position, french) VALUES " +
                "($id, 'LIVE', 1, 'k1', 'Info 24', null, 0, 0), ($id, 'MOVIE', 2, 'k2', 'Un film [VF]', null, 1, 0), " +
                "($id, 'LIVE', 2, 'k3', 'Canal 3', 'c3.fr', 2, 0), ($id, 'LIVE', 2, 'k4', 'Sky Sports', 'sky.uk', 3, 1)",
        )
        SourceRefresher().loadLanguages(repository)
        // Info 24 is marked through its category. Un film [VF] has neither a French category nor
        // an EPG id and is still marked. Canal 3 is marked with its c3.fr id, and Sky Sports is
        // cleared.
        assertEquals(listOf("Info 24|1", "Un film [VF]|1", "Canal 3|1", "Sky Sports|0"), fixture.rows("SELECT name, french FROM channels ORDER BY position"))
    }
}
