/*
 * Checks that CredentialCipher turns text back into the same plaintext, across instances too, that
 * encryptOrNull keeps null as null, and that decrypt fails on altered text or text it never
 * produced.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CredentialCipherTest {
    private val cipher = CredentialCipher()

    @Test fun encryptedTextDecryptsToThePlaintext() {
        val stored = cipher.encrypt("motdepasse")
        assertFalse(stored.contains("motdepasse"))
        // DI builds one cipher; another instance in the same process reads the same text.
        assertEquals("motdepasse", CredentialCipher().decrypt(stored))
        assertNull(cipher.encryptOrNull(null))
    }

    @Test fun garbledTextFailsToDecrypt() {
        val stored = cipher.encrypt("http://127.0.0.1/list.m3u")
        // Swaps the character at index 20 for a different letter, so decrypt gets a stored string
        // that is off by one character and must fail instead of returning some other text.
        val garbled = stored.substring(0, 20) + (if (stored[20] == 'A') 'B' else 'A') + stored.substring(21)
        assertTrue(runCatching { cipher.decrypt(garbled) }.isFailure)
        assertTrue(runCatching { cipher.decrypt("pas chiffré") }.isFailure)
    }
}
