/*
 * Checks that ArtworkRepository finds a poster for a film row and writes it back, with a backdrop,
 * into the channels table. The fixture supplies the database, repository, settings, scope and a
 * local HTTP server, and TmdbClient is pointed at that server's search and image paths so both
 * answers and image URLs come from it. Each test seeds a source and one MOVIE row through film,
 * sets canned answers and calls resolvePoster. It then polls the table through storedLogo, since
 * the write-back may land after resolvePoster has returned.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Posters found for films and series, as the program builds ArtworkRepository (DI slot 15). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtworkRepositoryTest {
    private val fixture = Fixture()
    private val tmdb = TmdbClient(fixture.client, fixture.http.url("/3/search/"), fixture.http.url("/t/p/"))
    private val artwork = ArtworkRepository(fixture.db, fixture.repository, tmdb, fixture.settings, fixture.scope)

    @After
    fun close() = fixture.close()

    /**
     * Inserts a source of the given type whose server is the local HTTP root, then one MOVIE
     * channel with that name, and reads it back as the StreamRecord that resolvePoster takes;
     * single fails unless the new source holds exactly that row.
     */
    private suspend fun film(type: PlaylistSourceType, name: String): StreamRecord {
        val sourceId = fixture.db.sourceDao().insert(
            SourceEntity(name = "S", type = type, server = fixture.http.url(""), username = "u",
                password = CredentialCipher().encrypt("p"), hostLabel = "h"),
        )
        fixture.db.channelDao().insertAll(listOf(ChannelEntity(0, sourceId, ContentType.MOVIE, null, "20", name, null, null,
            "mkv", null, null, 0, null, null, null, null, null, null, false)))
        return fixture.db.channelDao().getStoredItems(sourceId).single()
    }

    /**
     * Waits up to 10 s, in 100 ms steps, for any row to get a logoUrl, then returns logoUrl and
     * backdropUrl joined by a space, with '-' for a missing backdrop; single expects one channel
     * row in the table.
     */
    private suspend fun storedLogo(): String? {
        withTimeout(10_000) { while (fixture.rows("SELECT logoUrl FROM channels WHERE logoUrl IS NOT NULL").isEmpty()) delay(100) }
        return fixture.rows("SELECT logoUrl || ' ' || IFNULL(backdropUrl, '-') FROM channels").single()
    }

    @Test
    fun xtreamFilmPosterIsFoundAndWrittenBack() = runBlocking {
        // For an Xtream source the panel's get_vod_info answers: movie_image is expected as the
        // poster and the first backdrop_path entry as the backdrop.
        fixture.http.answers["/player_api.php?action=get_vod_info"] = LocalHttp.Answer(200,
            """{"info":{"movie_image":"http://img/p.jpg","backdrop_path":["http://img/b.jpg"]}}""".toByteArray())
        val channel = film(PlaylistSourceType.XTREAM, "Film")
        assertEquals("http://img/p.jpg", artwork.resolvePoster(channel, null))
        assertEquals("http://img/p.jpg http://img/b.jpg", storedLogo())
    }

    @Test
    fun tmdbSearchTakesTheFirstResultWithAPosterAndARefusedKeyStopsIt() = runBlocking {
        // The key is stored encrypted, and the wait on settingsState makes sure the new value is
        // visible before the first search runs.
        fixture.settings.update { it.copy(tmdbApiKey = fixture.settings.keyCipher.encrypt("k")) }
        withTimeout(5_000) { fixture.settings.settingsState.first { it.tmdbApiKey != null } }
        // The first result has no poster_path and is skipped; the second gives /p.jpg and /b.jpg,
        // expected as w342 and w780 image URLs under /t/p/.
        fixture.http.answers["/3/search/movie"] = LocalHttp.Answer(200,
            """{"results":[{"title":"x","backdrop_path":"/only.jpg"},{"poster_path":"/p.jpg","backdrop_path":"/b.jpg"}]}""".toByteArray())
        val channel = film(PlaylistSourceType.M3U_URL, "Dune (2021)")
        assertEquals(fixture.http.url("/t/p/w342/p.jpg"), artwork.resolvePoster(channel, null))
        assertEquals(fixture.http.url("/t/p/w342/p.jpg") + " " + fixture.http.url("/t/p/w780/b.jpg"), storedLogo())

        // With a 401 from the search, resolvePoster gives null for a film that has no poster
        // stored yet.
        fixture.http.answers["/3/search/movie"] = LocalHttp.Answer(401, "{}".toByteArray())
        val other = film(PlaylistSourceType.M3U_URL, "Autre")
        assertNull(artwork.resolvePoster(other, null))

        // A new key is tried, and the film the refused one missed is looked up again.
        fixture.http.answers["/3/search/movie"] = LocalHttp.Answer(200, """{"results":[{"poster_path":"/a.jpg"}]}""".toByteArray())
        fixture.settings.update { it.copy(tmdbApiKey = fixture.settings.keyCipher.encrypt("k2")) }
        // Retried rather than asserted once, because the new key reaches the repository only after
        // the settings update has gone through.
        withTimeout(10_000) { while (artwork.resolvePoster(other, null) == null) delay(100) }
    }
}
