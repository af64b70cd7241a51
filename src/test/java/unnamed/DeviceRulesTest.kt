/*
 * Checks DeviceRules against one devices document: how evaluate picks and judges an entry, how
 * fetchDocument reads a body and the server's Date header, and how readRecord uses a cached copy.
 * The document holds one entry matched by id with a profile and an expiry, one matched by MAC that
 * is disabled, and one revoked. fetchDocument and readRecord take an ActivationManager for its
 * client and cache file, so manager is built lazily on the fixture and only after its own first
 * check is done.
 */
package unnamed

import android.app.Application
import java.net.InetAddress
import java.net.ServerSocket
import java.time.LocalDate
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The devices list: its rules, its fetch from a local server and the seven-day cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceRulesTest {

    private val list = """{"notice":"Contactez-nous","contact":{"email":"a@b.c"},"devices":[
        {"id":"AAAA-BBBB-CCCC","expires":"2027-01-31",
         "profile":{"name":"Famille","sources":[{"name":"TV","type":"m3u","url":"http://h/x.m3u"}]}},
        {"mac":"02:11:22:33:44:55","enabled":false},
        {"id":"DDDD-EEEE-FFFF","revoked":true}]}"""
    /**
     * Parsed once at construction; every verdict call evaluates against this record.
     */
    private val record = DeviceRules.parse(list)
    /**
     * Equals the first entry's expires value, so that entry is still granted on this day and
     * expired on the next.
     */
    private val day = LocalDate.of(2027, 1, 31)
    /**
     * Lazy, so the evaluate test, which needs neither database nor server, never builds the
     * fixture, and close only closes it when it was built.
     */
    private val fixture = lazy { Fixture() }
    // The fetch and the cache read run on a manager's client and cache file, once its own first check is over.
    private val manager by lazy {
        fixture.value.run { ActivationManager(context, client, DeviceProvider(context), repository, settings, scope) }
            .also { runBlocking { it.state.first { state -> state !is DeviceState.Checking } } }
    }

    @After
    fun close() {
        if (fixture.isInitialized()) fixture.value.close()
    }

    private fun verdict(id: String, mac: String = "-", today: LocalDate = day) =
        DeviceRules.evaluate(record, id, mac, today)

    @Test
    fun evaluateMatchesByIdOrMacAndAppliesTheRules() {
        // The lower-case id still finds the upper-case entry, so ids match regardless of case.
        val granted = verdict("aaaa-bbbb-cccc") as DeviceVerdict.Granted
        assertEquals("Famille", granted.profile.name)
        assertEquals(listOf(ManagedSourceConfig("TV", "m3u", url = "http://h/x.m3u")), granted.profile.sources)
        assertEquals(day, granted.expiration)
        assertEquals(DeviceVerdict.Denied("Abonnement expiré le 31 janvier 2027", day),
            verdict("AAAA-BBBB-CCCC", today = day.plusDays(1)))
        // The id "X" matches nothing, so the entry is found by its MAC instead.
        assertEquals(DeviceVerdict.Denied("Appareil désactivé", day), verdict("X", "02:11:22:33:44:55"))
        assertEquals(DeviceVerdict.Revoked, verdict("DDDD-EEEE-FFFF"))
        // Neither the id nor the MAC matches any entry, so the result is NotFound.
        assertEquals(DeviceVerdict.NotFound, verdict("ZZZZ-ZZZZ-ZZZZ", "02:00:00:00:00:00"))
    }

    @Test
    fun fetchReadsBodyAndServerDateAndGivesNullOnFailure() {
        // A plain socket server, since HttpServer writes its own Date header.
        var status = "200 OK"
        val server = ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))
        // The daemon thread answers one request per connection, reading header lines up to the
        // blank line, and ends once accept fails after the server socket is closed.
        thread(isDaemon = true) {
            while (true) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    val input = it.getInputStream().bufferedReader()
                    while (!input.readLine().isNullOrEmpty()) Unit
                    val body = list.toByteArray()
                    // The body is always the document; only the status line varies, read from
                    // status each time a request is answered.
                    it.getOutputStream().write(("HTTP/1.1 $status\r\nDate: Sun, 31 Jan 2027 12:00:00 GMT\r\n" +
                        "Content-Length: ${body.size}\r\nConnection: close\r\n\r\n").toByteArray() + body)
                }
            }
        }
        val url = "http://127.0.0.1:${server.localPort}/devices.json"
        try {
            val document = DeviceRules.fetchDocument(url, manager)!!
            assertEquals(list, document.rawJson)
            // The date comes from the Date header the socket server writes, not from the clock.
            assertEquals(day, document.serverDate)
            assertEquals("Contactez-nous", document.record.notice)
            status = "500 Internal Server Error"
            // A 500 status gives null even though a full body is sent.
            assertNull(DeviceRules.fetchDocument(url, manager))
        } finally {
            server.close()
        }
        // Once the server socket is closed the connection fails, which also gives null.
        assertNull(DeviceRules.fetchDocument(url, manager))
    }

    @Test
    fun cachedListIsUsedForSevenDaysOnly() {
        // Writing the file gives it a fresh modification time, so it counts as current.
        val file = manager.cacheFile.apply { writeText(list) }
        assertEquals(3, DeviceRules.readRecord(manager)!!.devices.size)
        // Eight days back is past the seven-day limit, so the cached copy is ignored; a deleted
        // file gives null as well.
        file.setLastModified(System.currentTimeMillis() - 8 * 86_400_000L)
        assertNull(DeviceRules.readRecord(manager))
        file.delete()
        assertNull(DeviceRules.readRecord(manager))
    }
}
