/*
 * Routes player, render and click events to one VideoPlayerView, updating its controller,
 * buffering and error display, subtitles, shutter and artwork, aspect ratio and track-driven
 * content. Handlers read the view's fields at call time. The only state kept across calls is
 * periodUid, which lets onTracksChanged skip a refresh while the same media item keeps playing;
 * period is scratch space for timeline lookups.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.ui.SubtitleView;

public final class PlayerViewListener implements Player.Listener, View.OnClickListener, ViewEventListener, RenderListener {

    /**
     * Uid of the current period as of the last time tracks were available. It is cleared when the
     * timeline is empty, or when that period is missing from the timeline or belongs to another
     * media item.
     */
    public Object periodUid;

    /**
     * Passed as the output argument of every getPeriod call.
     */
    public final TimelinePeriod period;

    public final VideoPlayerView playerView;

    /**
     * Hides the controller on a position jump only when the view has it enabled with
     * hideControllerOnChange set.
     */
    @Override
    public final void onPositionDiscontinuity(int i, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        VideoPlayerView view = this.playerView;
        if (view.isControllerEnabled() && view.hideControllerOnChange) {
            ControlView controlView = view.controller;
            if (controlView != null) {
                controlView.hide();
            }
        }
    }

    /**
     * Acts only on API level 34, with a SurfaceView surface and surfaceWorkaroundEnabled set: it
     * posts a DeferredAction carrying the sync helper, surface and a ViewRunnable to the view's
     * handler. surfaceSync must then be non-null.
     */
    @Override
    public final void onVideoSizeChanged(int i, int i2) {
        VideoPlayerView view = this.playerView;
        View surface = view.surfaceView;
        if (Build.VERSION.SDK_INT == 34 && (surface instanceof SurfaceView) && view.surfaceWorkaroundEnabled) {
            SurfaceSyncHelper surfaceSync = view.surfaceSync;
            surfaceSync.getClass();
            Handler handler = view.handler;
            SurfaceView surfaceView = (SurfaceView) surface;
            ViewRunnable callback = new ViewRunnable(view, (byte) 0);
            handler.post(new DeferredAction(surfaceSync, surfaceView, callback, (byte) 16));
        }
    }

    /**
     * Refreshes buffering and error display first. The controller is then hidden when enabled with
     * hideControllerOnChange (nothing happens if it is null); otherwise the view decides whether
     * to show it.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        VideoPlayerView view = this.playerView;
        view.updateBuffering();
        view.updateErrorMessage();
        if (view.isControllerEnabled() && view.hideControllerOnChange) {
            ControlView controlView = view.controller;
            if (controlView != null) {
                controlView.hide();
                return;
            }
            return;
        }
        view.maybeShowController(false);
    }

    /**
     * Same controller rule as onPlaybackStateChanged, but only buffering is refreshed.
     */
    @Override
    public final void onShuffleChanged(int i, boolean z) {
        VideoPlayerView view = this.playerView;
        view.updateBuffering();
        if (view.isControllerEnabled() && view.hideControllerOnChange) {
            ControlView controlView = view.controller;
            if (controlView != null) {
                controlView.hide();
                return;
            }
            return;
        }
        view.maybeShowController(false);
    }

    @Override
    public final void onAudioAttributesChanged(SubtitleCues cueGroup) {
        SubtitleView subtitleView = this.playerView.subtitleView;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.cues);
        }
    }

    /**
     * Without a shutter view nothing happens. Otherwise the shutter becomes INVISIBLE (4); the
     * artwork view is also made invisible when the view has artwork, and hideArtwork runs when it
     * has none.
     */
    @Override
    public final void onRenderersReady() {
        VideoPlayerView view = this.playerView;
        View shutterView = view.shutterView;
        if (shutterView != null) {
            shutterView.setVisibility(4);
            if (view.hasArtwork()) {
                ImageView imageView = view.artworkView;
                if (imageView != null) {
                    imageView.setVisibility(4);
                    return;
                }
                return;
            }
            view.hideArtwork();
        }
    }

    /**
     * Skips the UNKNOWN size; the aspect ratio is recalculated only when a player is attached and
     * its state is not 1.
     */
    @Override
    public final void onTimelineChanged(VideoSizeInfo videoSize) {
        if (videoSize.equals(VideoSizeInfo.UNKNOWN)) {
            return;
        }
        VideoPlayerView view = this.playerView;
        PlaybackController player = view.player;
        if (player != null && player.getPlaybackState() != 1) {
            view.updateAspectRatio();
        }
    }

    /**
     * player must be non-null. Without command 17 the timeline counts as empty. Example: tracks
     * unavailable, remembered period in window 0, current item 0 gives an early return with no
     * refresh; with current item 1, periodUid is cleared and the view refreshes.
     */
    @Override
    public final void onTracksChanged(TrackState tracks) {
        VideoPlayerView view = this.playerView;
        PlaybackController player = view.player;
        player.getClass();
        MediaTimeline timeline;
        if (player.isCommandAvailable(17)) {
            timeline = player.getTimeline();
        } else {
            timeline = MediaTimeline.EMPTY;
        }
        if (timeline.isEmpty()) {
            this.periodUid = null;
        } else {
            boolean tracksAvailable = player.isCommandAvailable(30);
            TimelinePeriod period = this.period;
            // With command 30 and at least one track group, the current period's uid is stored;
            // passing true makes getPeriod fill in uid.
            if (tracksAvailable && !player.getTracks().groups.isEmpty()) {
                this.periodUid = timeline.getPeriod(player.getCurrentPeriodIndex(), period, true).uid;
            } else {
                // A remembered period still in the timeline and in the playing window ends the
                // call without a refresh; an index of -1 or another window clears it.
                Object uid = this.periodUid;
                if (uid != null) {
                    int index = timeline.getIndexOfPeriod(uid);
                    if (index != -1) {
                        int windowIndex = timeline.getPeriod(index, period, false).windowIndex;
                        if (player.getCurrentMediaItemIndex() == windowIndex) {
                            return;
                        }
                    }
                    this.periodUid = null;
                }
            }
        }
        // Reached on every path except that early return, including when periodUid was already
        // null.
        view.updateForCurrentTrackSelections(false);
    }

    @Override
    public final void onClick(View view) {
        this.playerView.toggleController();
    }

    /**
     * period is created once here and reused for the listener's whole lifetime.
     */
    public PlayerViewListener(VideoPlayerView playerView) {
        this.playerView = playerView;
        this.period = new TimelinePeriod();
    }
}
