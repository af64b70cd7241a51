/*
 * Exercises UpdateChecker and UpdateInstaller against local servers. The checker reads its version
 * document from LocalHttp, while the installer downloads from a local HttpsServer using a
 * throwaway certificate that the test's OkHttp client trusts. The first test serves successive
 * version documents and reads availableUpdate after each check. The second runs a 404, a
 * plain-http URL, a good download and the install handoff in turn. The IO scope is cancelled and
 * LocalHttp closed after each test.
 */
package unnamed

import android.app.Application
import android.content.Intent
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The update check against a local version document, and the download from a local https server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateTest {
    private val http = LocalHttp()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun close() {
        scope.cancel()
        http.close()
    }

    @Test
    fun onlyANewerVersionWithAnHttpsPackageIsOfferedAndOtherAnswersClearIt() = runBlocking {
        // The version document's fixed address is sent to the local server.
        System.setProperty(UpdateChecker.VERSION_URL_PROPERTY, http.url("/download/version.json"))
        val checker = UpdateChecker(OkHttpClient(), scope)
        // The checks below still reach the local server after the property is cleared, so the
        // address is taken when the checker is built.
        System.clearProperty(UpdateChecker.VERSION_URL_PROPERTY)
        // Serves a document with the given code and URL, runs a check and waits for its job, then
        // returns what the checker offers; the unknown "extra" field must not break parsing.
        fun answer(code: Int, url: String): UpdateInfo? {
            http.answers["/download/version.json"] = LocalHttp.Answer(200,
                """{"versionCode":$code,"version":"4.5.0","downloadUrl":"$url","notes":"n","extra":1}""".toByteArray())
            runBlocking { checker.check(true)!!.join() }
            return checker.availableUpdate.value
        }
        // Code 21 with an https URL is offered.
        assertEquals(21, answer(21, "https://dl.example/a.apk")?.versionCode)
        // check(false) starts no job here, so there is nothing to join.
        assertNull(checker.check(false))
        // A lower code clears the offer made just before.
        assertNull(answer(20, "https://dl.example/a.apk"))
        assertEquals("4.5.0", answer(21, "https://dl.example/a.apk")?.version)
        // Even a higher code is not offered when its package URL is plain http.
        assertNull(answer(22, "http://dl.example/a.apk"))
    }

    @Test
    fun thePackageIsDownloadedOverHttpsCheckedAndHandedToTheSystemInstaller() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The packed resources the build makes are a package archive of this app.
        val apk = File("target/resources.ap_").readBytes()
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext())
            createContext("/") { exchange ->
                val body = if (exchange.requestURI.path == "/a.apk") apk else ByteArray(0)
                // Any path other than /a.apk answers 404 with no body; a length of -1 tells
                // HttpServer there is no body.
                exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
                if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
                exchange.close()
            }
            start()
        }
        try {
            // The installer's client trusts only this one certificate.
            val trust = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
            val client = OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager).build()
            val installer = UpdateInstaller(context, client, scope)
            val base = "https://127.0.0.1:${server.address.port}"

            installer.start(UpdateInfo(21, "4.5.0", "$base/missing.apk")).join()
            // The 404 becomes the installer's server-error message.
            assertEquals("Le serveur a répondu « erreur 404 ».", (installer.progress.value as DownloadFailed).message)
            // The same package over plain http is refused.
            http.answers["/a.apk"] = LocalHttp.Answer(200, apk)
            // The same bytes over plain http fail with the connection message, not a server error.
            installer.start(UpdateInfo(21, "4.5.0", http.url("/a.apk"))).join()
            assertEquals("Téléchargement interrompu. Vérifiez la connexion Internet puis réessayez.",
                (installer.progress.value as DownloadFailed).message)

            val info = UpdateInfo(21, "4.5.0", "$base/a.apk")
            installer.start(info).join()
            // The download ends waiting for install permission, which is only granted further
            // down.
            assertEquals(UnknownSourceState, installer.progress.value)
            // Exactly one file is left in the download folder, byte for byte the served package.
            assertArrayEquals(apk, installer.downloadDir().listFiles()!!.single().readBytes())

            shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
            // With permission granted, install hands the file to the system as an APK MIME VIEW
            // intent whose URI uses the installer's authority, and the state becomes
            // InstallableState.
            installer.install(info)
            val intent = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("application/vnd.android.package-archive", intent.type)
            assertEquals(UpdateInstaller.AUTHORITY, intent.data!!.authority)
            assertEquals(InstallableState, installer.progress.value)
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop(0)
        }
    }
}
