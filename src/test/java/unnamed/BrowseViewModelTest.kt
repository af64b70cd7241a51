/*
 * Drives BrowseViewModel over a source imported from a local M3U playlist and checks what its live
 * guide, categories and channels flows expose. The playlist holds one live channel with a tvg-id
 * and one film grouped by #EXTGRP. The XMLTV guide is built around the current time, so one
 * programme is on now and the next one follows it. The view model's collectors run on
 * Robolectric's main looper, so every check goes through await, which idles that looper until the
 * expected value appears.
 */
package unnamed

import android.app.Application
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Browsing an imported M3U source: the live guide from its EPG, and the categories and channels of another type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseViewModelTest {
    private val fixture = Fixture()
    private val http = fixture.http

    @After
    fun close() = fixture.close()

    /**
     * Formats now plus the offset in XMLTV's 'yyyyMMddHHmmss Z' form in the JVM default zone;
     * time(-30) to time(30) spans the present, so that programme counts as current.
     */
    private fun time(offsetMinutes: Long): String =
        SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ROOT).format(Date(System.currentTimeMillis() + offsetMinutes * 60_000))

    private val playlist = """#EXTM3U
        #EXTINF:-1 tvg-id="TF1.fr" group-title="Généraliste",TF1
        http://127.0.0.1/live/1.ts
        #EXTINF:5400,Un film
        #EXTGRP:Cinéma
        http://127.0.0.1/films/film.mkv
    """.trimIndent()

    /**
     * The programmes use channel="tf1.fr" while the playlist's tvg-id is TF1.fr, so the guide only
     * shows titles if the match ignores case.
     */
    private fun guide() = """<?xml version="1.0" encoding="UTF-8"?>
        <tv>
          <programme start="${time(-30)}" stop="${time(30)}" channel="tf1.fr"><title>Journal</title></programme>
          <programme start="${time(30)}" stop="${time(90)}" channel="tf1.fr"><title>Météo</title></programme>
        </tv>""".toByteArray()

    /** The main looper runs the view model's collectors until [read] gives [expected] or 10 s pass. */
    private fun <T> await(expected: T, read: () -> T): T {
        val end = System.currentTimeMillis() + 10_000
        // On timeout the loop just ends and read() is returned, so the caller's assertEquals
        // reports the last value seen.
        while (read() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return read()
    }

    @Suppress("UNCHECKED_CAST")
    private fun BrowseViewModel.guide() =
        (liveGuide.value as List<LiveGuideEntry>).map { "${it.channel.name}|${it.current?.title}|${it.next?.title}" }

    @Test
    fun liveGuideShowsTheCurrentProgrammeOnceTheGuideLoadsAndOtherTypesListTheirCategories() {
        http.answers["/list.m3u"] = LocalHttp.Answer(200, playlist.toByteArray())
        http.answers["/guide.xml"] = LocalHttp.Answer(200, guide())
        val repository = fixture.repository
        val id = runBlocking {
            // The import stores one source, and its id reaches the view model through the
            // saved-state key 'id'.
            repository.syncManagedSources(listOf(ManagedSourceConfig("Maison", "m3u", http.url("/list.m3u"))))
            repository.sourceDao.getAll().single().id
        }
        val model = BrowseViewModel(
            SavedState(mutableMapOf("id" to id)), repository, ProgramRepository(fixture.db, fixture.settings),
            PlaybackRepository(fixture.db), repository.channelRepository,
        )
        // Before any EPG load, the channel is already listed but has no current or next programme.
        assertEquals(listOf("TF1|null|null"), await(listOf("TF1|null|null")) { model.guide() })

        runBlocking { repository.channelRepository.refreshEpg(id, http.url("/guide.xml")) }
        assertEquals(listOf("TF1|Journal|Météo"), await(listOf("TF1|Journal|Météo")) { model.guide() })

        // Selecting MOVIE empties the live guide and lists the film's #EXTGRP group as the only
        // category; picking that category then lists the film.
        model.selectType(ContentType.MOVIE)
        assertEquals(emptyList<String>(), await(emptyList<String>()) { model.guide() })
        assertEquals(listOf("Cinéma"), await(listOf("Cinéma")) { model.categories.value.map { it.name } })
        model.selectCategory(model.categories.value.single().id)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Un film"), await(listOf("Un film")) { (model.channels.value as List<StreamRecord>).map { it.name } })
    }
}
