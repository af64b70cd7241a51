package unnamed

// Stand-ins for two playback classes (written in the playback area), with only what
// UpdateCheckCoroutine's type 5 reads; the merge with playback replaces this file.

abstract class PlayerViewModel(@JvmField val playerState: rf4<PlayerUiState>) {
    abstract fun resume()
}

class PlayerUiState(@JvmField val channel: Any?, @JvmField val stream: Any?, @JvmField val retryCount: Int)
