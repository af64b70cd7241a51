/*
 * Imports provisioned M3U links, Xtream accounts and stored M3U files through SourceRepository
 * against a LocalHttp server, then reads the sources, categories and channels tables back as text
 * rows. Each test instance has its own Fixture, closed after the test. The playlist holds a guide
 * URL in its header, tag attributes, a VLC option line, a piped URL with percent-encoded headers
 * and a group given by #EXTGRP. The xtream helper answers the login and six list actions.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sources as the provisioned list brings them in: SourceRepository built as the program builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceRepositoryTest {
    private val fixture = Fixture()
    private val db = fixture.db
    private val http = fixture.http
    private val settings = fixture.settings
    private val repository = fixture.repository

    @After
    fun close() = fixture.close()

    private fun rows(sql: String) = fixture.rows(sql)

    private val playlist = """#EXTM3U x-tvg-url="http://127.0.0.1/guide.xml"
        #EXTINF:-1 tvg-id="tf1.fr" tvg-logo="http://img/tf1.png" group-title="Généraliste",TF1 HD
        #EXTVLCOPT:http-user-agent=Lecteur/2
        http://127.0.0.1/live/1.ts
        #EXTINF:-1 tvg-name="A, B" group-title="Sport",Canal Sport
        http://127.0.0.1/live/2.ts|Referer=http%3A%2F%2Fsite&User-Agent=UA3
        #EXTINF:5400,Un film
        #EXTGRP:Cinéma
        http://127.0.0.1/films/film.mkv
    """.trimIndent()

    @Test
    fun provisionedM3uLinkIsImportedWithTheUserAgentTheServerAccepts() = runBlocking {
        val accepted = UserAgentPresets.ALL[1].userAgent
        // The body starts with a byte order mark. The answer is tied to the second preset's user
        // agent, which the sync must end up using and saving.
        http.answers["/list.m3u"] = LocalHttp.Answer(200, ("\uFEFF" + playlist).toByteArray(), acceptAgent = accepted)
        val errors = repository.syncManagedSources(listOf(ManagedSourceConfig("Maison", "m3u", http.url("/list.m3u"))))
        assertEquals(emptyList<String>(), errors)

        // The managed key is managed: plus the configured name. The counts are two live channels,
        // one film and no series.
        assertEquals(
            listOf("Maison|managed:Maison|2|1|0"),
            rows("SELECT name, managedKey, liveCount, movieCount, seriesCount FROM sources"),
        )
        assertEquals(
            listOf(
                "LIVE|http://127.0.0.1/live/1.ts|TF1 HD|http://img/tf1.png|tf1.fr|Lecteur/2|-|Généraliste|1",
                "LIVE|http://127.0.0.1/live/2.ts|Canal Sport|-|-|UA3|http://site|Sport|0",
                "MOVIE|http://127.0.0.1/films/film.mkv|Un film|-|-|-|-|Cinéma|0",
            ),
            rows(
                "SELECT c.kind, c.streamKey, c.name, c.logoUrl, c.tvgId, c.userAgent, c.referrer, g.name, c.french " +
                    "FROM channels c JOIN categories g ON g.id = c.categoryId ORDER BY c.position",
            ),
        )
        // The accepted agent is saved (it reaches the settings' StateFlow after the DataStore write).
        withTimeout(5_000) { settings.settingsState.first { it.userAgent == accepted } }
        val source = db.sourceDao().getAll().single()
        // The guide URL comes from the playlist header's x-tvg-url.
        assertEquals("http://127.0.0.1/guide.xml", repository.epgUrlFor(source))
    }

    @Test
    fun emptyPlaylistAndUnreachableHostAreReportedAndNothingIsKept() = runBlocking {
        http.answers["/empty.m3u"] = LocalHttp.Answer(200, "#EXTM3U\n".toByteArray())
        // Both configs are synced in one call, and each failure is reported under its name, in
        // order.
        val errors = repository.syncManagedSources(
            listOf(
                ManagedSourceConfig("Vide", "m3u", http.url("/empty.m3u")),
                ManagedSourceConfig("Absent", "m3u", http.url("/missing.m3u")),
            ),
        )
        assertEquals("Vide : Aucune chaîne trouvée dans la playlist", errors[0])
        // /missing.m3u has no answer, so the local server replies 404. Only the start of the
        // message is checked.
        assertTrue(errors[1], errors[1].startsWith("Absent : Playlist introuvable (HTTP 404)"))
        assertEquals(emptyList<String>(), rows("SELECT id FROM sources"))
    }

    @Test
    fun manualAddIsRefusedBecauseTheProviderManagesTheLists() = runBlocking {
        val result = repository.addRemotePlaylist("Perso", http.url("/list.m3u"), null)
        assertEquals("Les listes sont gérées par votre fournisseur.", result.exceptionOrNull()?.message)
    }
    private fun xtream(login: String) {
        // Keys an answer by its path plus the action query. A null action answers the bare login
        // request.
        fun answer(action: String?, json: String) {
            http.answers["/player_api.php" + (action?.let { "?action=$it" } ?: "")] = LocalHttp.Answer(200, json.toByteArray())
        }
        answer(null, login)
        answer("get_live_categories", """[{"category_id":"1","category_name":"Infos FR"}]""")
        answer("get_vod_categories", """[{"category_id":"5","category_name":"Films"}]""")
        answer("get_series_categories", "[]")
        answer("get_live_streams", """[{"stream_id":"10","name":"France 24","category_id":"1","epg_channel_id":"f24.fr"}]""")
        answer("get_vod_streams", """[{"stream_id":"20","name":"Film","category_id":"5","container_extension":"mkv","rating":"7.5"}]""")
        // Category 9 appears in no category list; the list for series is empty.
        answer("get_series", """[{"series_id":"30","name":"Serie","category_id":"9","rating":"8"}]""")
    }

    @Test
    fun provisionedXtreamAccountIsImportedWithItsCategoriesAndPlayableUrls() = runBlocking {
        xtream("""{"user_info":{"auth":1,"status":"Active","exp_date":"1767225600"},"server_info":{}}""")
        val server = http.url("")
        val errors = repository.syncManagedSources(listOf(ManagedSourceConfig("X", "xtream", server = server, username = "u", password = "p")))
        assertEquals(emptyList<String>(), errors)
        // expiresAt is exp_date's seconds times 1000, so 1767225600 is stored as 1767225600000.
        assertEquals(listOf("1|1|1|1767225600000"), rows("SELECT liveCount, movieCount, seriesCount, expiresAt FROM sources"))
        assertEquals(
            // A film's rating is its rating, as a series' is; a category missing from the lists is "Sans catégorie".
            listOf("LIVE|10|France 24|Infos FR|1|-|-", "MOVIE|20|Film|Films|0|7.5|-", "SERIES|30|Serie|Sans catégorie|0|8|-"),
            rows(
                "SELECT c.kind, c.streamKey, c.name, g.name, c.french, c.rating, c.plot FROM channels c " +
                    "JOIN categories g ON g.id = c.categoryId ORDER BY c.kind, c.position",
            ),
        )
        val sourceId = db.sourceDao().getAll().single().id
        val live = db.channelDao().getStoredItems(sourceId).first { it.kind == ContentType.LIVE }
        val movie = db.channelDao().getStoredItems(sourceId).first { it.kind == ContentType.MOVIE }
        // Stream URLs are server, kind, username, password and stream id. The extension is .ts for
        // live channels and the container_extension for films.
        assertEquals("$server/live/u/p/10.ts", repository.buildStreamUrl(live))
        assertEquals("$server/movie/u/p/20.mkv", repository.buildStreamUrl(movie))
    }

    @Test
    fun rejectedOrInactiveXtreamAccountsAreNotStored() = runBlocking {
        // auth 0 is refused as bad credentials. auth 1 with status Banned is refused as inactive,
        // and the status appears in the message.
        xtream("""{"user_info":{"auth":0}}""")
        val refused = repository.syncManagedSources(listOf(ManagedSourceConfig("X", "xtream", server = http.url(""), username = "u", password = "bad")))
        assertEquals(listOf("X : Identifiants refusés par le serveur"), refused)
        xtream("""{"user_info":{"auth":1,"status":"Banned"}}""")
        val inactive = repository.syncManagedSources(listOf(ManagedSourceConfig("X", "xtream", server = http.url(""), username = "u", password = "p")))
        assertEquals(listOf("X : Compte inactif (statut : Banned)"), inactive)
        assertEquals(emptyList<String>(), rows("SELECT id FROM sources"))
    }
    @Test
    fun storedM3uFileIsImportedOnRefreshAndAnUnreadableOneIsReported() = runBlocking {
        val file = java.io.File(fixture.context.filesDir, "liste.m3u").apply { writeText(playlist) }
        // The source points at the file through a file URI. Deleting the file afterwards makes the
        // next refresh fail with the reimport message.
        val id = db.sourceDao().insert(
            SourceEntity(name = "Fichier", type = PlaylistSourceType.M3U_FILE, fileUri = android.net.Uri.fromFile(file).toString(), hostLabel = "Fichier local"),
        )
        assertTrue(repository.refreshSource(id).isSuccess)
        assertEquals(listOf("2|1"), rows("SELECT liveCount, movieCount FROM sources"))
        file.delete()
        assertEquals("Fichier inaccessible : réimportez-le", repository.refreshSource(id).exceptionOrNull()?.message)
    }
    @Test
    fun storedSourcesAreRenamedAndDeletedWhileManagedOnesKeepTheirs() = runBlocking {
        val own = db.sourceDao().insert(SourceEntity(name = "A", type = PlaylistSourceType.M3U_URL, url = "x", hostLabel = "h"))
        val managed = db.sourceDao().insert(
            SourceEntity(name = "B", type = PlaylistSourceType.M3U_URL, url = "x", hostLabel = "h", managedKey = "managed:B"),
        )
        // The first SuspendTask form renames own to Salon. The SourceEditor form trims " Cuisine "
        // to Cuisine, leaves the managed source named B and ignores a blank name.
        SuspendTask(repository, own, "Salon").invoke(fixture.scope)
        assertEquals("Salon", db.sourceDao().getById(own)!!.name)
        SuspendTask(" Cuisine ", SourceEditor(repository), own).invoke(fixture.scope)
        SuspendTask("Cuisine", SourceEditor(repository), managed).invoke(fixture.scope)
        SuspendTask(" ", SourceEditor(repository), own).invoke(fixture.scope)
        assertEquals(listOf("Cuisine", "B"), rows("SELECT name FROM sources ORDER BY id"))
        // updateSources returns true for own and removes its row. For the managed source it
        // returns false, and the row stays.
        assertTrue(repository.updateSources(own))
        assertEquals(false, repository.updateSources(managed))
        assertEquals(listOf("B"), rows("SELECT name FROM sources"))
    }
}
