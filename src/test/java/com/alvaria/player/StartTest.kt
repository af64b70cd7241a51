package com.alvaria.player

import android.os.Looper
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ContentHostView
import unnamed.DeviceState
import unnamed.PlaylistSourceType
import unnamed.SourceDeps
import unnamed.SourceEntity
import unnamed.UpdateInfo

/** The program starts as Android starts it and shows the activation check's first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startsBehindTheActivationCheck() {
        val (controller, host) = StartProgram.launch()
        val activity = controller.get()
        assertTrue(RuntimeEnvironment.getApplication() is IptvApp)
        assertSame(host, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ContentHostView)
        assertTrue(activity.getProvisioning().state.value is DeviceState.UntrustedBuild)
        // The main view model comes from the view-model component under its class name.
        assertTrue(activity.viewModel() is SourceDeps)
        val dump = host.dump()
        assertTrue(dump, dump.contains("Text \"Application modifiée\""))
    }

    @Test
    fun checkAgainRunsTheActivationRefresh() {
        val (controller, host) = StartProgram.launch()
        val sources = controller.get().sourceRepository.sourceDao
        runBlocking { sources.insert(SourceEntity(name = "Fournie", type = PlaylistSourceType.M3U_URL, url = "x", managedKey = "managed:Fournie")) }
        // The refresh refuses the build again, which drops the provider's sources.
        host.click("C'est fait, vérifier à nouveau")
        val end = System.currentTimeMillis() + 5000
        while (runBlocking { sources.getAll() }.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(emptyList<SourceEntity>(), runBlocking { sources.getAll() })
        assertTrue(controller.get().getProvisioning().state.value is DeviceState.UntrustedBuild)
    }

    @Test
    fun anUpdateFoundShowsItsDialogOverTheScreenUntilPutOff() {
        val (controller, host) = StartProgram.launch()
        controller.get().updateChecker.availableUpdate.value = UpdateInfo(99, "9.0.0", "http://127.0.0.1:9/app.apk")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump(), host.dump().contains("Text \"Nouvelle version disponible\""))
        assertTrue(host.dump().contains("Text \"Application modifiée\""))
        host.click("Plus tard")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.dump(), !host.dump().contains("Nouvelle version disponible"))
    }
}
