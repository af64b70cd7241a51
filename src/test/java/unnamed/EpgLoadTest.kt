/*
 * Checks how ChannelRepository loads an XMLTV guide for a source and what ends up in the
 * programmes table. Each test seeds one source with a live TF1 channel whose EPG key is tf1.fr. It
 * then serves a guide from the fixture's local HTTP server and reads the programmes back with raw
 * SQL. The guide mixes a programme airing now, one far ahead, one already over and one for an
 * unknown channel, and only the current, known one is expected to be stored. loadEpg returns a
 * Result holding the stored count.
 */
package unnamed

import android.app.Application
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guide load of a source, as ChannelRepository runs it after a refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgLoadTest {
    private val fixture = Fixture()
    private val db = fixture.db
    private val http = fixture.http
    private val repository = fixture.repository.channelRepository

    @After
    fun close() = fixture.close()

    /**
     * Times are written in the Paris zone with its offset, relative to now, so the parser must
     * honour the Z part for "current" to hold.
     */
    private fun time(offsetMinutes: Long): String =
        SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("Europe/Paris") }
            .format(Date(System.currentTimeMillis() + offsetMinutes * 60_000))

    /**
     * The single stored row shows that the programme forty hours ahead, the finished one and the
     * one for the unknown channel "autre" are all left out.
     */
    private fun guide() = """<?xml version="1.0" encoding="UTF-8"?>
        <tv>
          <channel id="TF1.fr"><display-name>TF1</display-name></channel>
          <programme start="${time(-30)}" stop="${time(30)}" channel="TF1.fr"><title>Journal</title><desc>Infos</desc></programme>
          <programme start="${time(40 * 60)}" stop="${time(41 * 60)}" channel="TF1.fr"><title>Trop tard</title></programme>
          <programme start="${time(-300)}" stop="${time(-200)}" channel="TF1.fr"><title>Fini</title></programme>
          <programme start="${time(-30)}" stop="${time(30)}" channel="autre"><title>Inconnue</title></programme>
        </tv>""".toByteArray()

    /**
     * Lists each stored programme as sourceId/channelKey/title in start order, walking the raw
     * cursor until moveToNext returns false.
     */
    private fun programmes(): List<String> =
        db.connection.rawQuery("SELECT sourceId, channelKey, title FROM programmes ORDER BY startAtMillis", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getLong(0)}/${c.getString(1)}/${c.getString(2)}" else null }.toList()
        }

    private suspend fun sourceWithChannel(): Long {
        val id = db.sourceDao().insert(SourceEntity(name = "S", type = PlaylistSourceType.M3U_URL, url = "x", hostLabel = "h"))
        // The channel's EPG key is lower case while the guide writes TF1.fr; the programme is
        // still stored, under the guide's spelling.
        db.channelDao().insertAll(listOf(ChannelEntity(0, id, ContentType.LIVE, null, "http://s/1", "TF1", null, "tf1.fr",
            null, null, null, 0, null, null, null, null, null, null, true)))
        return id
    }

    @Test
    fun gzipGuideIsParsedAndItsKnownCurrentProgrammesStored() = runBlocking {
        val id = sourceWithChannel()
        // Compresses the guide with GZIP in memory, so the load must unpack the body before
        // parsing it.
        val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(guide()) } }.toByteArray()
        http.answers["/guide.xml.gz"] = LocalHttp.Answer(200, zipped)
        val result = repository.loadEpg(id, http.url("/guide.xml.gz"))
        // One programme is stored, and the source gets a lastEpgRefreshAt.
        assertEquals(Result.success(1), result)
        assertEquals(listOf("$id/TF1.fr/Journal"), programmes())
        assertTrue(db.sourceDao().getById(id)!!.lastEpgRefreshAt != null)
    }

    @Test
    fun aNewLoadReplacesTheSourceProgrammesAndAFailedOneKeepsThem() = runBlocking {
        val id = sourceWithChannel()
        http.answers["/guide.xml"] = LocalHttp.Answer(200, guide())
        repository.refreshEpg(id, http.url("/guide.xml"))
        // Two loads still leave one row, so each load replaces the source's programmes rather than
        // adding to them.
        repository.refreshEpg(id, http.url("/guide.xml"))
        assertEquals(1, programmes().size)
        // No answer is set for this path, so the load fails and the earlier programme stays.
        val failed = repository.loadEpg(id, http.url("/missing.xml"))
        assertTrue(failed.isFailure)
        assertEquals(1, programmes().size)
        // A guide that breaks off while it is read keeps them too.
        http.answers["/broken.xml"] = LocalHttp.Answer(200, guide().copyOf(300))
        assertTrue(repository.loadEpg(id, http.url("/broken.xml")).isFailure)
        assertEquals(1, programmes().size)
    }
    @Test
    fun guideAddressSetFromTheSourceSettingsIsLoadedAndReported() = runBlocking {
        val id = sourceWithChannel()
        http.answers["/guide.xml"] = LocalHttp.Answer(200, guide())
        val reports = ArrayList<String>()
        val sources = fixture.repository
        // The job reports the stored count through the callback; a blank address given to a second
        // job leaves the source with no epgUrl.
        GuideLoadJob(GuideSource(sources, { reports.add(it) }, repository), id, http.url("/guide.xml"), true).invoke()
        assertEquals(listOf("Guide chargé : 1 programmes"), reports)
        GuideLoadJob(GuideSource(sources, { reports.add(it) }, repository), id, " ", false).invoke()
        assertEquals(null, db.sourceDao().getById(id)!!.epgUrl)
    }
}
