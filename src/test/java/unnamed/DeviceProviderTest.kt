/*
 * Checks how DeviceProvider derives a DeviceIdentity from Settings.Secure's android_id under
 * Robolectric. An accepted ID gives one fixed pair of values, so any change to the derivation
 * breaks the first test. A rejected ID makes the provider store a seed in the "device" preferences
 * and derive the identity from that seed instead.
 */
package unnamed

import android.app.Application
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The device identity: derived from ANDROID_ID, or from a stored seed when that ID is rejected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun identityComesFromAndroidIdWithTheFixedSalts() {
        Settings.Secure.putString(context.contentResolver, "android_id", "abc")
        assertEquals(DeviceIdentity("be:d0:87:aa:4c:48", "041B-GQXB-JPJS"), DeviceProvider(context).identity.value)
    }

    @Test
    fun rejectedAndroidIdFallsBackToOneStoredSeed() {
        Settings.Secure.putString(context.contentResolver, "android_id", "9774d56d682e549c")
        // The first provider writes the seed; a second instance reads it back and must give the
        // same identity rather than a new one.
        val first = DeviceProvider(context).identity.value
        assertNotNull(context.getSharedPreferences("device", 0).getString("seed", null))
        assertEquals(first, DeviceProvider(context).identity.value)
    }
}
