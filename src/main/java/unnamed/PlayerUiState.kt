package unnamed

import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

/**
 * What the player screen shows. The Java callers copy it through the static forms with the
 * compiler's mask: a set bit keeps the current value of that slot.
 */
data class PlayerUiState(
    @JvmField val media: PlayableItem? = null,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isBuffering: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val errorDetail: String? = null,
    @JvmField val retryCount: Int = 0,
    @JvmField val audioTracks: List<TrackItem> = emptyList(),
    @JvmField val subtitleTracks: List<TrackItem> = emptyList(),
    @JvmField val subtitlesEnabled: Boolean = false,
    @JvmField val videoSize: VideoSize? = null,
    @JvmField val aspectRatio: AspectRatio = AspectRatio.FIT,
) {
    /** Only [aspectRatio] given unless bit 10 of [defaults] is set. */
    constructor(aspectRatio: AspectRatio?, defaults: Int) :
        this(aspectRatio = if (defaults and 1024 != 0) AspectRatio.FIT else aspectRatio!!)

    /** The size the picture-in-picture parameters read. */
    @JvmField val videoDimensions = VideoDimensions(videoSize?.width ?: 0, videoSize?.height ?: 0, videoSize?.pixelWidthHeightRatio ?: 1f)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(
            state: PlayerUiState, media: PlayableItem?, isPlaying: Boolean, isBuffering: Boolean, error: String?,
            errorDetail: String?, retryCount: Int, audioTracks: List<*>?, subtitleTracks: List<*>?,
            subtitlesEnabled: Boolean, videoSize: VideoSize?, aspectRatio: AspectRatio?, defaults: Int,
        ) = PlayerUiState(
            if (defaults and 1 != 0) state.media else media,
            if (defaults and 2 != 0) state.isPlaying else isPlaying,
            if (defaults and 4 != 0) state.isBuffering else isBuffering,
            if (defaults and 8 != 0) state.error else error,
            if (defaults and 16 != 0) state.errorDetail else errorDetail,
            if (defaults and 32 != 0) state.retryCount else retryCount,
            if (defaults and 64 != 0) state.audioTracks else audioTracks as List<TrackItem>,
            if (defaults and 128 != 0) state.subtitleTracks else subtitleTracks as List<TrackItem>,
            if (defaults and 256 != 0) state.subtitlesEnabled else subtitlesEnabled,
            if (defaults and 512 != 0) state.videoSize else videoSize,
            if (defaults and 1024 != 0) state.aspectRatio else aspectRatio!!,
        )

        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            state: PlayerUiState, media: PlayableItem?, isPlaying: Boolean, isBuffering: Boolean, error: String?,
            errorDetail: String?, retryCount: Int, audioTracks: List<*>?, subtitleTracks: List<*>?,
            subtitlesEnabled: Boolean, videoSize: VideoSize?, aspectRatio: AspectRatio?, defaults: Int,
        ) = copy(state, media, isPlaying, isBuffering, error, errorDetail, retryCount, audioTracks, subtitleTracks,
            subtitlesEnabled, videoSize, aspectRatio, defaults)
    }
}

/** An audio (type 1) or text (type 3) track of [group], as the track lists show it. */
class TrackItem(
    @JvmField val type: Int,
    @JvmField val group: Tracks.Group,
    @JvmField val index: Int,
    @JvmField val title: String,
    @JvmField val selected: Boolean,
)

/** Width and height in pixels and the pixel aspect ratio of the picture. */
class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int, @JvmField val pixelRatio: Float)
