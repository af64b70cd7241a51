/*
 * Runs one of two jobs, chosen by the constructor used. The first watches a content URI and emits
 * the global animator duration scale each time a change signal fires. The second looks up artwork
 * for a channel and name under the repository's rate limiter. Each constructor fills only its own
 * fields and leaves the others null, so calling a method on an instance built by the other
 * constructor throws at its `!!`.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.sync.withPermit

class AnimationScaleJob {
    private var resolver: ContentResolver? = null
    private var uri: Uri? = null
    private var observer: AnimationScaleObserver? = null
    private var changeSource: ChangeSource? = null
    private var context: Context? = null

    private var artworkRepository: ArtworkRepository? = null
    private var channel: ChannelEntity? = null
    private var name: String? = null

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: AnimationScaleObserver,
        changeSource: ChangeSource,
        context: Context,
    ) {
        this.resolver = resolver
        this.uri = uri
        this.observer = observer
        this.changeSource = changeSource
        this.context = context
    }

    constructor(
        artworkRepository: ArtworkRepository,
        channel: ChannelEntity,
        name: String,
    ) {
        this.artworkRepository = artworkRepository
        this.channel = channel
        this.name = name
    }

    /**
     * The lookup runs while holding one permit of the limiter, so the number of concurrent lookups
     * is capped by its permit count; `withPermit` releases the permit even if the lookup throws.
     */
    suspend fun lookupArtwork(): ArtworkResult = artworkRepository!!.rateLimiter.withPermit {
        artworkRepository!!.lookupArtwork(channel!!, name!!)
    }

    suspend operator fun invoke(scope: SourceScope) {
        val resolver = resolver!!
        val uri = uri!!
        val observer = observer!!
        // Passing false means only changes to this exact URI notify the observer, not changes to
        // its descendants.
        resolver.registerContentObserver(uri, false, observer)
        try {
            val signal = ChangeSignal(changeSource!!)
            // The loop ends when `await` returns false; each pass resets the signal and emits the
            // current scale, or 1 when the setting is absent.
            while (signal.await()) {
                signal.reset()
                scope.emit(
                    Settings.Global.getFloat(
                        context!!.contentResolver,
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1f,
                    ),
                )
            }
        } finally {
            // This runs in `finally` so the observer is unregistered even when `emit` throws or
            // the coroutine is cancelled.
            resolver.unregisterContentObserver(observer)
        }
    }
}
