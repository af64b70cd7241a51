package com.alvaria.player.player

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.DiComponentHolder
import unnamed.PlayerManager

/**
 * Background playback: holds the media session (notification, media buttons, other controllers)
 * for the player that [playerManager] publishes, and hands it each new player.
 */
class PlaybackService : MediaSessionService() {
    @JvmField
    var mediaSession: MediaSession? = null

    /** Injected from the application's component in onCreate, as Hilt injects an entry-point service. */
    lateinit var playerManager: PlayerManager

    private val scope = MainScope()

    override fun onCreate() {
        playerManager = ((application as DiComponentHolder).getDi() as AppComponent).playerManagerProvider.get() as PlayerManager
        super.onCreate()
        scope.launch { playerManager.exoPlayerState.filterNotNull().collect { useSession(it as ExoPlayer) } }
    }

    /** DispatchingHandler tag 13's job: creates the media session on first use, otherwise hands it the new player. */
    private fun useSession(player: ExoPlayer) {
        val session = mediaSession
        if (session == null) {
            val activity = PendingIntent.getActivity(
                this, 0,
                Intent().setClassName(this, "com.alvaria.player.MainActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val created = MediaSession.Builder(this, player).setSessionActivity(activity).build()
            addSession(created)
            mediaSession = created
        } else if (session.player !== player) {
            session.player = player
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        scope.cancel()
        // The player belongs to PlayerManager, which releases it.
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }
}
