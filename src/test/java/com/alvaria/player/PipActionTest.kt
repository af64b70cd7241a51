/*
 * Puts a real ExoPlayer into the player manager's flow, then sends a package-scoped broadcast with
 * action code 1. After the main looper runs, the player must be set to play. Destroying the
 * activity must then leave no PipActionReceiver registered.
 */
package com.alvaria.player

import android.content.Intent
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PipActionReceiver
import unnamed.playerFlow

/**
 * The picture-in-picture play/pause button reaches the player through the receiver MainActivity
 * registers, until the activity is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class PipActionTest {

    @Test
    fun playPauseTogglesThePlayer() {
        val (controller, _) = StartProgram.launch()
        val activity = controller.get()
        val player = ExoPlayer.Builder(activity).build()
        activity.getPlayerManager().playerFlow.value = player
        assertFalse(player.playWhenReady)

        activity.sendBroadcast(Intent("com.example.player.PIP_ACTION").setPackage(activity.packageName).putExtra("action", 1))
        // Robolectric delivers the broadcast on the main looper, so idling it is what runs the
        // receiver before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playWhenReady)
        player.release()

        controller.pause().stop().destroy()
        assertTrue(shadowOf(activity.application).registeredReceivers.none { it.broadcastReceiver is PipActionReceiver })
    }
}
