package unnamed

import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Saves [positionMs] of [durationMs] as the resume position of [item] (PlayerManager.saveResumePosition). */
class ProgressCoroutine(
    private val manager: PlayerManager,
    private val item: PlayableItem,
    private val positionMs: Long,
    private val durationMs: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.playbackRepository.save(item, positionMs, durationMs)
    }
}

/**
 * Waits [delayMs], then prepares the current item again (PlayerManager.scheduleReconnect): a live
 * item from lastUrl. Unlike retry() it keeps retryCount, which the back-off counts on and which
 * READY clears.
 */
class ReconnectCoroutine(
    private val delayMs: Long,
    private val manager: PlayerManager,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        val player = manager.exoPlayerHolder.value as ExoPlayer? ?: return
        val item = (manager.playerUiStateHolder.value as PlayerUiState).media ?: return
        val url = manager.lastUrl
        if (item.isLive() && url != null) player.setMediaItem(PlayerManager.buildMediaItem(item, url))
        player.prepare()
        player.playWhenReady = true
    }
}

/** Sets play-when-ready to [playWhenReady] while [item] is still the one on screen (PlayerManager.setPlayWhenReady). */
class SetPlayWhenReadyCoroutine(
    private val manager: PlayerManager,
    private val item: PlayableItem,
    private val playWhenReady: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((manager.playerUiStateHolder.value as PlayerUiState).media === item) {
            (manager.exoPlayerHolder.value as ExoPlayer?)?.playWhenReady = playWhenReady
        }
    }
}

/** Built by PlayerManager's constructor; nothing in the tree reads it. */
class ProgressListener(@JvmField val manager: PlayerManager)

/**
 * Runs after each start as PlayerManager.stopJob, cancelled by the next start or by stop; it
 * returns at once.
 */
suspend fun PlayerManager.stopPlaybackSection() {}
