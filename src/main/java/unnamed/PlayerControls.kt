package unnamed

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch

/**
 * What the player screen's keys and buttons do to the playback of [manager]: play/pause, the next
 * and previous channel of the list the item is in, and seeking by an offset.
 */
class PlayerControls(private val manager: PlayerManager) {
    @JvmField val playPause = ControlAction { manager.togglePlayPause() }
    @JvmField val nextChannel = ControlAction { playNeighbour(true) }
    @JvmField val previousChannel = ControlAction { playNeighbour(false) }
    @JvmField val seeker = Seeker(manager)
    /** The error view's retry button. */
    @JvmField val onRetry = ControlAction { manager.retry() }

    /** Plays the item after (or before) the one on screen, wrapping around (ProgramRepository's neighbour lookup). */
    private fun playNeighbour(forward: Boolean) {
        val item = (manager.playerUiStateHolder.value as PlayerUiState).media ?: return
        manager.coroutineScope.launch {
            (callFrameStyle { manager.programRepository.loadCurrentProgram(item, forward, it) } as PlayableItem?)?.let { manager.play(it) }
        }
    }
}

/** A control as a reference to the step it runs. */
fun interface ControlAction {
    fun call()
}

/** Moves the current item by an offset, not before its start. */
class Seeker(private val manager: PlayerManager) {
    fun seekBy(offsetMs: Long) {
        val player = manager.exoPlayerHolder.value as ExoPlayer? ?: return
        player.seekTo(maxOf(0L, player.currentPosition + offsetMs))
    }
}

/**
 * The player screen's answer to a key the user pressed (kind 7): unless the screen is [locked] it
 * counts the press in [presses], which shows the controls; it gives the count.
 */
class StateAction(private val locked: ReadableState, private val presses: CounterState, kind: Byte) {
    fun perform(): Any {
        if (locked.value != true) presses.intValue++
        return presses.intValue
    }
}
