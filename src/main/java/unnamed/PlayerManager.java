/*
 * Runs media playback for playable items. It keeps one player in a state flow, publishes UI state
 * through another, and starts coroutine jobs on a main-dispatcher scope to start playback,
 * reconnect, save progress and update play-when-ready. play and stop cancel pending jobs and save
 * the resume position before they switch or tear down. scheduleReconnect retries with doubling
 * delays for up to ten attempts. UI state edits go through compareAndSet loops so that each edit
 * applies to the latest value, and the player is read from exoPlayerHolder on each call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;

import com.alvaria.player.player.PlaybackService;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayerManager {
   /**
    * Handles to the latest reconnect, stop and play jobs, kept so that later calls can cancel
    * them.
    */
   public Job reconnectJob;
   public Job stopJob;
   public Job playJob;
   /**
    * URL of the current stream; retry reuses it to rebuild a live item, and stop clears it.
    */
   public String lastUrl;
   public boolean wasPlaying;
   public final Context context;
   public final SettingsRepository settingsRepository;
   public final SourceRepository sourceRepository;
   public final ProgramRepository programRepository;
   public final PlaybackRepository playbackRepository;
   public final CoroutineScope coroutineScope;
   public final MutableStateFlow playerUiStateHolder;
   public final StateFlow playerUiState;
   public final MutableStateFlow exoPlayerHolder;
   public final StateFlow exoPlayerState;
   public final OkHttpDataSource.Factory httpDataSourceFactory;
   public int restoreIndex;
   public final PlayerListener playerListener;
   public final ProgressListener progressListener;
   // The start state that the start of playback reads and writes.
   public int lastBufferSeconds;
   public boolean networkCallbackRegistered;
   public final NetworkBackCallback networkCallback = new NetworkBackCallback(this);

   public PlayerManager(Context context, okhttp3.OkHttpClient httpClient, SettingsRepository settingsRepository, SourceRepository sourceRepository, ProgramRepository programRepository, PlaybackRepository playbackRepository) {
      this.context = context;
      this.settingsRepository = settingsRepository;
      this.sourceRepository = sourceRepository;
      this.programRepository = programRepository;
      this.playbackRepository = playbackRepository;
      CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
      // SupervisorJob keeps one failing child job from cancelling the whole scope, and the
      // immediate main dispatcher runs work started on the main thread without re-posting it.
      this.coroutineScope = CoroutineScopeKt.CoroutineScope(parentJob.plus(DispatcherHolder.main.immediate));
      this.playerUiStateHolder = StateFlowKt.MutableStateFlow(new PlayerUiState(null, 2047));
      // asStateFlow gives a read-only view of the same holder, so observers see each value set on
      // it.
      this.playerUiState = FlowKt.asStateFlow(this.playerUiStateHolder);
      this.exoPlayerHolder = StateFlowKt.MutableStateFlow(null);
      this.exoPlayerState = FlowKt.asStateFlow(this.exoPlayerHolder);
      this.httpDataSourceFactory = new OkHttpDataSource.Factory(httpClient);
      this.restoreIndex = -1;
      this.playerListener = new PlayerListener(this);
      this.progressListener = new ProgressListener(this);
   }

   public static MediaItem buildMediaItem(PlayableItem item, String url) {
      // Lowercasing with Locale.ROOT makes the .m3u8 check case-insensitive whatever the device
      // locale.
      String lowerUrl = url.toLowerCase(Locale.ROOT);
      boolean isM3u8Path = StringsKt.contains(lowerUrl, ".m3u8", false);
      String mimeType;
      // HLS is assumed when the URL contains .m3u8 or the container extension contains m3u8 in any
      // case; otherwise no MIME type is set. For example, a URL ending in /live.TS with extension
      // "M3U8" still gets application/x-mpegURL.
      if (!isM3u8Path && (item.containerExtension == null || !StringsKt.contains(item.containerExtension, "m3u8", true))) {
         mimeType = null;
      } else {
         mimeType = "application/x-mpegURL";
      }
      Uri uri = Uri.parse(url);
      long id = item.id;
      ContentType type = item.type;
      String streamKey = item.streamKey;
      // Joins id, type and stream key with '|', for example 42|LIVE|abc; the enum prints by its
      // name.
      String mediaId = id + "|" + type + "|" + streamKey;
      String logoUrl = item.logoUrl;
      Uri artworkUri;
      if (logoUrl != null) {
         artworkUri = Uri.parse(logoUrl);
      } else {
         artworkUri = null;
      }
      MediaMetadata metadata = new MediaMetadata.Builder().setTitle(item.name).setSubtitle(item.subtitle)
            .setArtworkUri(artworkUri).setIsPlayable(Boolean.TRUE).build();
      MediaItem.Builder builder = new MediaItem.Builder().setMediaId(mediaId).setUri(uri).setMimeType(mimeType).setMediaMetadata(metadata);
      if (item.isLive()) {
         // live streams may catch up slightly faster than real time
         builder.setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().setMaxPlaybackSpeed(1.02F).build());
      }
      return builder.build();
   }

   /**
    * Returns 0 when there is no player or when the player's duration is unset or not positive, so
    * callers treat 0 as unknown.
    */
   public final long getDurationMs() {
      ExoPlayer player = (ExoPlayer) this.exoPlayerHolder.getValue();
      long durationMs = 0L;
      if (player != null) {
         // C.TIME_UNSET is the player's marker for an unknown duration.
         Long duration = player.getDuration();
         long value = duration.longValue();
         if (value == C.TIME_UNSET || value <= 0L) {
            duration = null;
         }
         if (duration != null) {
            durationMs = duration;
         }
      }
      return durationMs;
   }

   public final void play(PlayableItem item) {
      // Cancels any in-flight start and reconnect so that jobs for the previous item stop before
      // the new one begins.
      Job currentPlayJob = this.playJob;
      if (currentPlayJob != null) {
         currentPlayJob.cancel(null);
      }
      Job currentReconnectJob = this.reconnectJob;
      if (currentReconnectJob != null) {
         currentReconnectJob.cancel(null);
      }
      // Saves progress for the outgoing item before its state is replaced, because
      // saveResumePosition reads the media from the current state.
      this.saveResumePosition();
      MutableStateFlow stateHolder;
      Object current;
      PlayerUiState state;
      AspectRatio aspectRatio;
      // Retries until compareAndSet succeeds, recomputing from the latest state on each pass.
      do {
         stateHolder = this.playerUiStateHolder;
         current = stateHolder.getValue();
         state = (PlayerUiState) current;
         // Keeps the current aspect ratio when switching items, but takes it from settings when
         // nothing was loaded.
         aspectRatio = state.media == null ? this.settingsRepository.getSettings().aspectRatio : state.aspectRatio;
      } while (!stateHolder.compareAndSet(current, PlayerUiState.copy$default(state, item, false, true, null, null, 0, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, null, aspectRatio, 770)));
      // The start coroutine runs on the manager scope, and its Job is kept so that the next play
      // or stop can cancel it.
      PlayerStartCoroutine start = new PlayerStartCoroutine(this, item, null, (byte) 9, false);
      this.playJob = AppUtilKt.startAsyncJobWithDefaults(this.coroutineScope, null, null, start, 3);
   }

   public final void retry() {
      // Drops any scheduled reconnect so it does not run alongside this manual retry.
      Job currentReconnectJob = this.reconnectJob;
      if (currentReconnectJob != null) {
         currentReconnectJob.cancel(null);
      }
      ExoPlayer player = (ExoPlayer) this.exoPlayerHolder.getValue();
      if (player != null) {
         MutableStateFlow stateHolder = this.playerUiStateHolder;
         PlayableItem item = ((PlayerUiState) stateHolder.getValue()).media;
         // Nothing happens unless there is both a player and a current item.
         if (item != null) {
            Object current;
            // retry until the state update wins
            while (!stateHolder.compareAndSet(current = stateHolder.getValue(),
                  PlayerUiState.copy$default((PlayerUiState) current, null, false, false, null, null, 0, null, null, false, null, null, 1991))) {}
            // A live item gets a fresh media item built from lastUrl when one is stored, and is
            // then prepared.
            if (item.isLive()) {
               String url = this.lastUrl;
               if (url != null) {
                  MediaItem mediaItem = buildMediaItem(item, url);
                  player.setMediaItem(mediaItem);
               }
               player.prepare();
            }
            // Every item is prepared and set to play when ready.
            player.prepare();
            player.setPlayWhenReady(true);
            return;
         }
      }
   }

   public final void saveResumePosition() {
      PlayableItem item = ((PlayerUiState) this.playerUiStateHolder.getValue()).media;
      if (item != null) {
         ContentType type = item.type;
         // Only movies and series episodes keep a resume position; live and series entries are
         // skipped.
         if (type == ContentType.MOVIE || type == ContentType.SERIES_EPISODE) {
            ExoPlayer player = (ExoPlayer) this.exoPlayerHolder.getValue();
            if (player != null) {
               long position = player.getCurrentPosition();
               long duration = this.getDurationMs();
               // A 0 from getDurationMs means the duration is unknown, so nothing is saved; the
               // save runs as a separate job that is not stored for cancellation.
               if (duration > 0L) {
                  ProgressCoroutine save = new ProgressCoroutine(this, item, position, duration, null);
                  AppUtilKt.startAsyncJobWithDefaults(this.coroutineScope, null, null, save, 3);
                  return;
               }
            }
         }
      }
   }

   public final void scheduleReconnect(String reason) {
      Job currentReconnectJob = this.reconnectJob;
      // At most one reconnect is pending, because a new one is scheduled only when none exists or
      // the last one is no longer active.
      if (currentReconnectJob == null || !currentReconnectJob.isActive()) {
         MutableStateFlow stateHolder = this.playerUiStateHolder;
         // retryCount in the UI state counts the attempts already scheduled, and this call makes
         // attempt number retryCount + 1.
         int retryCount = ((PlayerUiState) stateHolder.getValue()).retryCount;
         int attempt = retryCount + 1;
         // Allows ten attempts, with a delay that doubles from 1 s. For example, retryCount 0
         // gives 1000 ms and 4 gives 16000 ms, while 5 would give 32000 ms and is capped at 30000
         // ms.
         if (attempt <= 10) {
            // exponential backoff capped at 30 seconds
            long delayMs = Math.min(1000L << retryCount, 30000L);
            Log.i("PlayerManager", "Reconnexion " + attempt + "/10 dans " + delayMs + "ms (" + reason + ")");
            Object current;
            PlayerUiState state;
            // The UI state takes the new attempt count before the delayed job is started.
            do {
               current = stateHolder.getValue();
               state = (PlayerUiState) current;
            } while (!stateHolder.compareAndSet(current, PlayerUiState.copy$default(state, null, false, true, null, null, attempt, null, null, false, null, null, 2011)));
            // The job is stored in reconnectJob, which the check above, play, retry and stop use
            // to skip or cancel it.
            ReconnectCoroutine reconnect = new ReconnectCoroutine(delayMs, this, null);
            this.reconnectJob = AppUtilKt.startAsyncJobWithDefaults(this.coroutineScope, null, null, reconnect, 3);
            return;
         }
         // Once ten attempts have been used, no job is scheduled and the UI state gets an error
         // message instead.
         Object current;
         // retry until the state update wins
         while (!stateHolder.compareAndSet(current = stateHolder.getValue(),
               PlayerUiState.copy$default((PlayerUiState) current, null, false, false,
               "Flux interrompu. Reconnexion impossible apr\u00e8s 10 tentatives.", null, 0, null, null, false,
               null, null, 2003))) {}
      }
   }

   public final void stop() {
      // Cancels the play, reconnect and stop jobs first, so that none of them touches the player
      // after it is released.
      Job currentPlayJob = this.playJob;
      if (currentPlayJob != null) {
         currentPlayJob.cancel(null);
      }
      Job currentReconnectJob = this.reconnectJob;
      if (currentReconnectJob != null) {
         currentReconnectJob.cancel(null);
      }
      Job currentStopJob = this.stopJob;
      if (currentStopJob != null) {
         currentStopJob.cancel(null);
      }
      // Progress is saved while the player still exists, because saveResumePosition reads the
      // player's position.
      this.saveResumePosition();
      ExoPlayer player = (ExoPlayer) this.exoPlayerHolder.getValue();
      if (player != null) {
         // The player is stopped, released and then removed from the holder, so later calls see
         // null.
         player.stop();
         player.release();
         this.exoPlayerHolder.setValue(null);
      }
      this.lastUrl = null;
      MutableStateFlow stateHolder = this.playerUiStateHolder;
      AspectRatio aspectRatio = ((PlayerUiState) stateHolder.getValue()).aspectRatio;
      // The UI state resets to a fresh PlayerUiState that keeps only the aspect ratio.
      stateHolder.setValue(new PlayerUiState(aspectRatio, 1023));
      Context context = this.context;
      context.stopService(new Intent(context, PlaybackService.class));
   }

   public final void togglePlayPause() {
      ExoPlayer player = (ExoPlayer) this.exoPlayerHolder.getValue();
      if (player == null) {
         return;
      }
      MutableStateFlow stateHolder = this.playerUiStateHolder;
      // While an error is shown, the toggle acts as retry instead of play or pause.
      if (((PlayerUiState) stateHolder.getValue()).error != null) {
         this.retry();
         return;
      }
      // Pausing only clears play-when-ready; the player stays prepared.
      if (player.isPlaying()) {
         player.setPlayWhenReady(false);
         return;
      }
      // An idle player has to be prepared again before it can play.
      if (player.getPlaybackState() == Player.STATE_IDLE) {
         player.prepare();
      }
      PlayableItem item = ((PlayerUiState) stateHolder.getValue()).media;
      if (item != null && item.isLive() && player.isCurrentMediaItemLive()) {
         player.prepare();
      }
      player.setPlayWhenReady(true);
   }

   /**
    * Does nothing without a current item; otherwise the update runs in an untracked coroutine that
    * gets that item.
    */
   public final void setPlayWhenReady(boolean playWhenReady) {
      PlayableItem item = ((PlayerUiState) this.playerUiStateHolder.getValue()).media;
      if (item == null) {
         return;
      }
      SetPlayWhenReadyCoroutine update = new SetPlayWhenReadyCoroutine(this, item, playWhenReady, null);
      AppUtilKt.startAsyncJobWithDefaults(this.coroutineScope, null, null, update, 3);
   }
}
