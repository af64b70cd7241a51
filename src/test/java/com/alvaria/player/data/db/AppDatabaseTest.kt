/*
 * Exercises the Room database alone, opened on a plain Application. The tests cover source round
 * trips, rolling back and committing a channel replacement, artwork updates, history upserts, flow
 * emissions, observer cleanup after a cancelled collection, and per-source deletes. source and
 * channel build rows with every column filled. find calls the DAO's suspend lookup through the raw
 * continuation and casts what comes back.
 */
package com.alvaria.player.data.db

import android.app.Application
import androidx.room.withTransaction
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.CategoryKey
import unnamed.ChannelEntity
import unnamed.ContentType
import unnamed.HistoryEntity
import unnamed.PlaylistSourceType
import unnamed.SourceEntity
import unnamed.StreamRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    /**
     * Each test gets a fresh instance, so the database is opened per test and closed by close
     * after it.
     */
    private val db = AppDatabase_Impl().open(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    private fun source(name: String) = SourceEntity(
        name = name, type = PlaylistSourceType.XTREAM, server = "http://127.0.0.1:1", username = "u",
        password = "enc", hostLabel = "127.0.0.1", lastRefreshAt = 5L, managedKey = "k",
    )

    /**
     * Only the key changes between calls. It shapes the name "Film <key>" and the guide id
     * "tvg.<key>", which the assertions read back.
     */
    private fun channel(sourceId: Long, key: String, backdrop: String? = null) = ChannelEntity(
        0, sourceId, ContentType.MOVIE, null, key, "Film $key", null, "tvg.$key", "mkv", null, null, 0,
        null, null, null, backdrop, null, null, true,
    )

    /**
     * findProgram takes the continuation as its last argument.
     * suspendCoroutineUninterceptedOrReturn passes the current one and returns either the result
     * or the suspension marker, so the lookup can be awaited here.
     */
    private suspend fun find(sourceId: Long, key: String): StreamRecord? = suspendCoroutineUninterceptedOrReturn<Any?> {
        db.programDao().findProgram(sourceId, ContentType.MOVIE, key, it)
    } as StreamRecord?

    @Test
    fun sourceIsSavedAndReadBack() = runBlocking {
        val saved = source("Maison")
        val id = db.sourceDao().insert(saved)
        // The row read back equals the source with its generated id, so every field survives the
        // round trip.
        assertEquals(saved.copy(id = id), db.sourceDao().getById(id))
        assertEquals(listOf(saved.copy(id = id)), db.sourceDao().getAll())
    }

    @Test
    fun everySourceColumnIsReadBackAndTheFlowListsByCreation() = runBlocking {
        // Every column gets a distinct value, so a column written or read in the wrong place
        // breaks the equality below.
        val full = SourceEntity(
            0, "Plein", PlaylistSourceType.M3U_URL, "url", "file", "srv", "user", "pw", "epg", "host", false, 20L,
            1L, 2L, "err", 3, 4, 5, 6L, "mk", "mh",
        )
        val fullId = db.sourceDao().insert(full)
        val olderId = db.sourceDao().insert(source("Ancien").copy(createdAt = 10L))
        assertEquals(full.copy(id = fullId), db.sourceDao().getAll().single { it.id == fullId })
        // observe lists by creation time. The row given createdAt 10 comes first even though it
        // was inserted second.
        assertEquals(listOf(olderId, fullId), db.sourceDao().observe().first().map { it.id })
    }

    @Test
    fun channelsAreReplacedInOneTransaction() = runBlocking {
        val id = db.sourceDao().insert(source("A"))
        db.channelDao().insertAll(listOf(channel(id, "old")))
        val replace = suspend {
            db.withTransaction {
                db.channelDao().deleteByAccount(id)
                db.channelDao().insertAll(listOf(channel(id, "new")))
            }
        }
        // The outer transaction runs the replacement and then throws, so both the delete and the
        // insert roll back. runCatching swallows the error.
        runCatching { db.withTransaction { replace(); error("import failed") } }
        assertEquals("Film old", find(id, "old")?.name)
        assertNull(find(id, "new"))

        // Run on its own, the same replacement commits.
        replace()
        assertNull(find(id, "old"))
        assertEquals(listOf("tvg.new"), db.channelDao().getEpgChannelIds(id))
    }

    @Test
    fun artworkKeepsAStoredBackdrop() = runBlocking {
        val id = db.sourceDao().insert(source("A"))
        db.channelDao().insertAll(listOf(channel(id, "a", backdrop = "b0")))
        val channelId = find(id, "a")!!.id
        // Both a logo and a backdrop are passed, but the row keeps its stored backdrop b0; only
        // the logo changes.
        db.artworkDao().updateArtwork(channelId, "poster", "b1")
        val stored = find(id, "a")!!
        assertEquals("poster" to "b0", stored.logoUrl to stored.backdropUrl)
    }

    @Test
    fun resumePositionIsStoredAndFound() = runBlocking {
        val id = db.sourceDao().insert(source("A"))
        fun entry(position: Long) = HistoryEntity(
            id, ContentType.MOVIE, "k1", "Film", "S1", "logo", null, "mkv", null, 1000L, position, 90_000L,
        )
        db.historyDao().upsert(entry(10_000L))
        // Same source, type and key, so the second upsert replaces the first row instead of adding
        // one.
        db.historyDao().upsert(entry(42_000L))
        val found = db.historyDao().get(id, ContentType.MOVIE, "k1")!!
        assertEquals(entry(42_000L), found)
        // Checks the fields individually: position 42000, duration 90000, timestamp 1000.
        assertEquals(listOf(42_000L, 90_000L, 1000L), listOf(found.position, found.duration, found.timestamp))
        assertEquals("S1" to "logo", found.subtitle to found.logoUrl)
    }

    @Test
    fun sourcesFlowEmitsAgainAfterAWrite() = runBlocking {
        // An unlimited buffer, so the collector never waits on the test to receive.
        val seen = Channel<List<String>>(Channel.UNLIMITED)
        val job = launch { db.sourceDao().observe().collect { list -> seen.send(list.map { it.name }) } }
        withTimeout(5_000) {
            // The flow's first emission is the current, empty table.
            assertEquals(emptyList<String>(), seen.receive())
            val id = db.sourceDao().insert(source("A"))
            assertEquals(listOf("A"), seen.receive())
            db.sourceDao().rename(id, "B")
            assertEquals(listOf("B"), seen.receive())
        }
        job.cancel()
    }

    @Test
    fun aFlowCancelledWhileItStartsObservingLeavesNoTableObserved() = runBlocking {
        // The database thread is held, so the collection (run at once, unconfined) is cancelled
        // while the tracker's sync waits for that thread.
        val held = CountDownLatch(1)
        // Blocks the database dispatcher on the latch until countDown below.
        db.dispatcher.dispatch(EmptyCoroutineContext, Runnable { held.await() })
        val job = launch(Dispatchers.Unconfined) { db.sourceDao().observe().collect { } }
        job.cancel()
        held.countDown()
        job.join()
        // Every table's observer count is back to zero, so the cancelled collection left nothing
        // registered with the tracker.
        assertEquals(0L, db.tracker.tableStates.counts.sum())
    }

    @Test
    fun deletingASourceRemovesItsRows() = runBlocking {
        val id = db.sourceDao().insert(source("A"))
        val other = db.sourceDao().insert(source("B"))
        // Both sources get a channel, a category and a history row, so the delete can be seen to
        // touch only one of them.
        for (s in listOf(id, other)) {
            db.channelDao().insertAll(listOf(channel(s, "a")))
            db.categoryWriteDao().insertAll(listOf(CategoryKey(s, ContentType.MOVIE, "Films", "7", 0)))
            db.historyDao().upsert(HistoryEntity(s, ContentType.MOVIE, "a", "Film", null, null, null, null, null, 1L, 2L, 3L))
        }
        db.sourceDao().deleteById(id)
        assertNull(db.sourceDao().getById(id))
        assertTrue(db.channelDao().getEpgChannelIds(id).isEmpty())
        assertTrue(db.categoryDao().getForSource(id).isEmpty())
        assertNull(db.historyDao().get(id, ContentType.MOVIE, "a"))
        // The other source's category and channel are untouched.
        assertEquals(listOf("Films"), db.categoryDao().getForSource(other).map { it.name })
        assertEquals("Film a", find(other, "a")?.name)
    }
}
