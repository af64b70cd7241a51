/*
 * Starts playback of a channel on an ExoPlayer kept in playerFlow, and wraps that start or a
 * film-detail load as a suspend lambda. startPlayback resolves the stream URL first, then reuses
 * the current player or builds a new one when the buffer setting changed, sets request headers,
 * loads the item at its resume position and starts it. It shares lastUrl, lastBufferSeconds,
 * networkCallbackRegistered and stopJob with PlayerManager, so its steps depend on that state from
 * earlier calls.
 */
package unnamed

import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import com.alvaria.player.player.PlaybackService
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun PlayerManager.startPlayback(channel: PlayableItem) {
        // If the URL cannot be resolved, the error is published and the function returns, so the
        // current player and lastUrl stay unchanged. A cancellation (a new play or a stop) is no
        // error: it ends this start and leaves the state to the newer one.
        val url = try {
            sourceRepository.buildStreamUrl(channel)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            uiState.update {
                it.copy(
                    isPlaying = false,
                    isBuffering = false,
                    error = e.message ?: "Impossible de préparer la lecture",
                    errorDetail = e.javaClass.simpleName,
                )
            }
            return
        }
        // Set only after the URL resolves, so a failed start keeps the previous value.
        lastUrl = url

        val bufferSeconds = settingsRepository.currentSettings().bufferSeconds
        val current = playerFlow.value
        // Le lecteur existant n'est réutilisé que si la durée de tampon n'a pas changé
        val player: ExoPlayer = if (current != null && bufferSeconds == lastBufferSeconds) {
            current
        } else {
            // The listener is removed before release so the old player's events no longer reach
            // the shared playerListener.
            if (current != null) {
                current.removeListener(playerListener)
                current.release()
            }

            // With 4 s: bufferMs 4000, min max(2000,3000)=3000, max max(4000,5000)=5000. With 20
            // s: min 10000, max 20000. min never exceeds max and never drops below the 3000 ms
            // rebuffer threshold, which DefaultLoadControl requires.
            val bufferMs = bufferSeconds * 1000
            val minBufferMs = maxOf(bufferMs / 2, 3000)
            val maxBufferMs = maxOf(bufferMs, 5000)
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, 1500, 3000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()

            // These TS flags let playback start on streams whose keyframes are not IDR frames and
            // detect access units when the stream does not mark them.
            val extractorsFactory = DefaultExtractorsFactory()
                .setTsExtractorFlags(
                    DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES or
                        DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS
                )
                .setConstantBitrateSeekingEnabled(true)
            val mediaSourceFactory = DefaultMediaSourceFactory(
                DefaultDataSource.Factory(context, httpDataSourceFactory),
                extractorsFactory
            )
            // If a decoder fails to initialise, another one is tried instead of failing playback.
            val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)

            val newPlayer = ExoPlayer.Builder(context, renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setLoadControl(loadControl)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .setUsage(C.USAGE_MEDIA)
                        .build(),
                    true
                )
                .setHandleAudioBecomingNoisy(true)
                .setWakeMode(C.WAKE_MODE_NETWORK)
                .setSeekBackIncrementMs(10000)
                .setSeekForwardIncrementMs(10000)
                .build()
            newPlayer.addListener(playerListener)
            newPlayer.trackSelectionParameters = newPlayer.trackSelectionParameters.buildUpon()
                .setPreferredAudioLanguage(Locale.getDefault().language)
                .build()
            // Recorded so that the next call can compare it and decide whether this player can be
            // reused.
            lastBufferSeconds = bufferSeconds
            playerFlow.value = newPlayer

            // The flag is set only when registration succeeds, so a failed attempt is retried the
            // next time a player is built.
            if (!networkCallbackRegistered) {
                val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
                if (connectivityManager != null) {
                    runCatching { connectivityManager.registerDefaultNetworkCallback(networkCallback) }
                        .onSuccess { networkCallbackRegistered = true }
                }
            }
            newPlayer
        }

        // The headers are set on the shared factory before prepare, so the requests made for this
        // item use this channel's values.
        httpDataSourceFactory.setUserAgent(channel.userAgent ?: settingsRepository.currentSettings().userAgent)
        val referer = channel.referer
        // This is called even without a referer, with an empty map, so that a header from an
        // earlier channel is not sent again.
        httpDataSourceFactory.setDefaultRequestProperties(
            if (referer != null) mapOf("Referer" to referer) else emptyMap()
        )

        val mediaItem = PlayerManager.buildMediaItem(channel, url)
        val position = playbackRepository.getResumePosition(channel)
        // Zero or a negative position starts from the player's default position rather than
        // seeking.
        if (position > 0L) {
            player.setMediaItem(mediaItem, position)
        } else {
            player.setMediaItem(mediaItem)
        }
        player.prepare()
        player.playWhenReady = true
        // The item is marked as played once prepare and playWhenReady have been called, not when
        // the first frame arrives.
        playbackRepository.markPlayed(channel)

        // Démarrer le service de lecture
        try {
            // Starting a service while the app is in the background throws IllegalStateException
            // on recent Android versions; playback goes on without it.
            context.startService(Intent(context, PlaybackService::class.java))
        } catch (e: IllegalStateException) {
            Log.w("PlayerManager", "Service de lecture non démarré (application en arrière-plan)")
        }

        // The earlier job is cancelled first so that only one stopPlaybackSection job runs at a
        // time.
        stopJob?.cancel()

        stopJob = coroutineScope.launch {
            stopPlaybackSection()
        }
    }

/**
 * The start of playback as PlayerManager.play launches it (kind 9): [startPlayback] of [item]; and
 * the loading of a film's details as MovieDetailsViewModel launches it (kind 4).
 */
class PlayerStartCoroutine private constructor(
    private val manager: PlayerManager?,
    private val item: PlayableItem?,
    private val model: MovieDetailsViewModel?,
    private val kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation and the Boolean are not stored.
     */
    constructor(manager: PlayerManager, item: PlayableItem, completion: kotlin.coroutines.Continuation<*>?, kind: Byte, unused: Boolean) :
        this(manager, item, null, kind)

    constructor(kind: Byte, completion: kotlin.coroutines.Continuation<*>?, model: MovieDetailsViewModel) : this(null, null, model, kind)

    /**
     * Kind 4 runs loadDetails and any other kind starts playback. The !! means each kind needs the
     * constructor that sets its fields.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        if (kind.toInt() == 4) model!!.loadDetails() else manager!!.startPlayback(item!!)
}
