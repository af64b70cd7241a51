package com.alvaria.player

import android.view.ViewGroup
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ContentHostView
import unnamed.DeviceState
import unnamed.SourceDeps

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
}
