package unnamed

import android.net.ConnectivityManager
import android.net.Network
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
val PlayerManager.uiState: MutableStateFlow<PlayerUiState> get() = playerUiStateHolder as MutableStateFlow<PlayerUiState>

@Suppress("UNCHECKED_CAST")
val PlayerManager.playerFlow: MutableStateFlow<ExoPlayer?> get() = exoPlayerHolder as MutableStateFlow<ExoPlayer?>

/** The channel row as the player takes it. */
fun StreamRecord.toModel(subtitle: String?): PlayableItem = PlayableItem(this, subtitle)

/**
 * The network coming back (UpdateCheckCoroutine case 5): with an item on screen that shows an
 * error or is reconnecting, playback is resumed on the manager's scope.
 */
class NetworkBackCallback(private val manager: PlayerManager) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        AppUtilKt.startAsyncJobWithDefaults(manager.coroutineScope, null, null, {
            invokeSuspending(UpdateCheckCoroutine(5.toByte(), null, manager), this)
        }, 3)
    }
}
