/*
 * Reacts to media player callbacks by rewriting a shared PlayerUiState held in the manager's
 * MutableStateFlow, and by asking the manager to reconnect or save progress. Every write is a
 * compare-and-set loop that rereads the state and builds a copy until no concurrent writer has
 * intervened. Error handling runs in a fixed order: a jump to the live edge, then an optional
 * reconnect, then a user-facing message with technical detail. Track changes are turned into
 * titled audio and subtitle lists stored in the same state.
 */
package unnamed;

import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Écouteur d'événements du lecteur : met à jour l'[PlayerUiState] et
 * planifie la reconnexion sur erreur transitoire.
 */
public final class PlayerListener implements Player.Listener {
   /**
    * Owner of the shared state flow, the player holder, the reconnect job and the settings that
    * the callbacks read or update.
    */
   public final PlayerManager manager;

   public PlayerListener(PlayerManager manager) {
      this.manager = manager;
   }

   /**
    * Runs in two phases: a first copy updates only the buffering flag, then a follow-up for the
    * specific state reads the freshly written state.
    */
   @Override
   public final void onPlaybackStateChanged(int playbackState) {
      MutableStateFlow holder = this.manager.playerUiStateHolder;
      Object current;
      Object next;
      // The copy is rebuilt from a fresh read for as long as compareAndSet returns false.
      do {
         current = holder.getValue();
         PlayerUiState state = (PlayerUiState) current;
         // The third argument is true only while buffering; every other state clears it.
         next = PlayerUiState.copy(state, null, false, playbackState == Player.STATE_BUFFERING, null, null, 0, null, null, false, null, null, 2043);
      } while (!holder.compareAndSet(current, next));

      // In the ended state, the end of a live item is treated as an unexpected end and triggers a
      // reconnect; any other end saves progress.
      if (playbackState != Player.STATE_READY) {
         if (playbackState == Player.STATE_ENDED) {
            // The media item is read from the state just written, not from the player.
            PlayableItem item = ((PlayerUiState) holder.getValue()).media;
            if (item != null && item.isLive()) {
               this.manager.scheduleReconnect("fin de flux inattendue");
            } else {
               this.manager.saveResumePosition();
            }
         }
      } else {
         // The ready state cancels any pending reconnect job before the state is rewritten.
         Job job = this.manager.reconnectJob;
         if (job != null) {
            job.cancel(null);
         }

         do {
            current = holder.getValue();
            next = PlayerUiState.copy((PlayerUiState) current, null, false, false, null, null, 0, null, null, false, null, null, 2007);
         } while (!holder.compareAndSet(current, next));
      }
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      // The numeric code drives every branch below; the name is used only in logs, reconnect
      // reasons and messages.
      int code = error.errorCode;
      String label = error.getErrorCodeName();
      // The message is redacted before logging; the error code name is logged as is.
      Log.w("PlayerManager", "Erreur de lecture " + label + " : " + RedactUtils.INSTANCE.redact(error.getMessage()));

      MutableStateFlow holder = this.manager.playerUiStateHolder;
      // With no player in exoPlayerHolder, only the log line above happens.
      ExoPlayer player = (ExoPlayer) this.manager.exoPlayerHolder.getValue();
      if (player != null) {
         // Code 1002 (behind the live window) restarts at the live edge and returns before any
         // reconnect or error message.
         if (code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // seekToDefaultPosition runs before prepare so the same item restarts at its default
            // position.
            player.seekToDefaultPosition();
            player.prepare();
            return;
         }

         // Reconnect is considered only with autoReconnectStreams on and an item in the state.
         if (this.manager.settingsRepository.currentSettings().autoReconnectStreams) {
            PlayableItem item = ((PlayerUiState) holder.getValue()).media;
            if (item != null) {
               int retries = ((PlayerUiState) holder.getValue()).retryCount;
               boolean recoverable = code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED || code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                     || code == PlaybackException.ERROR_CODE_IO_UNSPECIFIED || code == PlaybackException.ERROR_CODE_TIMEOUT;
               boolean reconnect;
               if (item.isLive()) {
                  // For a live item, 2000, 2001, 2002, 1003, 1000 and any other 2xxx or 3xxx code
                  // reconnect with no retry limit. The exception is 2004, which stops once
                  // retryCount reaches 2. Otherwise only 2000, 2001, 2002 and 1003 reconnect, and
                  // only while retryCount is below 3.
                  reconnect = recoverable || code == PlaybackException.ERROR_CODE_UNSPECIFIED || (code == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ? retries < 2 : 2000 <= code && code < 3000 || 3000 <= code && code < 4000);
               } else {
                  // Example: a non-live item failing with 2001 at retryCount 3 does not reconnect
                  // and ends with the connection message below.
                  reconnect = recoverable && retries < 3;
               }

               if (reconnect) {
                  // Returning here skips writing any error message into the state.
                  this.manager.scheduleReconnect(error.getErrorCodeName());
                  return;
               }
            }
         }

         Object current;
         PlayerUiState previous;
         String friendly;
         String message;
         String httpStatus;
         String causeDetail;
         // Each attempt rebuilds the friendly text, HTTP status and cause detail from the error
         // alone. It then writes them, with the non-null parts among the code name, HTTP status
         // and cause detail joined by " · ". Example: with no HTTP status and no deeper cause,
         // only the code name is left as detail.
         do {
            current = holder.getValue();
            previous = (PlayerUiState) current;
            if (code == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
               friendly = "Le serveur a refusé la vidéo. Vérifiez votre abonnement ou essayez un autre user-agent (Paramètres).";
            } else if (code == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
               friendly = "Vidéo introuvable sur le serveur.";
            } else if (code != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED && code != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
               if (code == PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED) {
                  friendly = "Trafic HTTP non autorisé.";
               } else if (3000 <= code && code < 4000) {
                  friendly = "Format de flux non pris en charge ou flux corrompu.";
               } else if (4000 <= code && code < 5000) {
                  friendly = "Impossible de décoder ce flux sur cet appareil.";
               } else if (6000 <= code && code < 7000) {
                  friendly = "Contenu protégé (DRM) non pris en charge.";
               } else {
                  friendly = LogHelper.join("Lecture impossible (", error.getErrorCodeName(), ").");
               }
            } else {
               friendly = "Connexion au serveur impossible.";
            }

            // The HTTP walk starts at the direct cause, so an HTTP exception is found only below
            // the error itself.
            Throwable httpError = error.getCause();
            causeDetail = null;
            Number httpStatusCode = null;
            // The walk stops at the first bad HTTP status in the cause chain, so only the outermost HTTP
            // status is kept.
            for (; httpError != null && httpStatusCode == null; httpError = httpError.getCause()) {
               if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
                  httpStatusCode = ((HttpDataSource.InvalidResponseCodeException) httpError).responseCode;
               }
            }

            // Deepest cause in the chain; dropped when it is the error itself.
            Throwable cause = (Throwable) SequencesKt.last(SequencesKt.generateSequence(error, new ThrowablePredicate((byte) 18)));
            message = error.getErrorCodeName();
            // Left null when no InvalidResponseCodeException appears in the cause chain, so the
            // detail then has no HTTP part.
            httpStatus = httpStatusCode != null ? LogHelper.joinWithNumber("HTTP ", httpStatusCode.intValue()) : null;
            if (cause == error) {
               cause = null;
            }

            if (cause != null) {
               String simpleName = cause.getClass().getSimpleName();
               // The detail is the simple class name plus the sanitized message passed through
               // StringsKt.take with 160.
               causeDetail = LogHelper.join(simpleName, ": ", StringsKt.take(RedactUtils.INSTANCE.redact(cause.getMessage()), 160));
            }
         } while (!holder.compareAndSet(current, PlayerUiState.copy(previous, null, false, false, friendly,
               ChunkUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{message, httpStatus, causeDetail}), " · ", null, null, null, 62), 0, null, null, false,
               null, null, 1987)));
      }
   }

   /**
    * Collects the supported tracks of audio and text groups into two lists of TrackItem with
    * display titles. It then stores both lists and a subtitle-selected flag in the state.
    */
   @Override
   public final void onTracksChanged(Tracks tracks) {
      ArrayList audio = new ArrayList<>();
      ArrayList subtitle = new ArrayList<>();
      int groupCount = tracks.getGroups().size();
      int groupIndex = 0;

      while (groupIndex < groupCount) {
         Tracks.Group group = tracks.getGroups().get(groupIndex);
         groupIndex++;
         TrackGroup trackGroup = group.getMediaTrackGroup();
         ArrayList destination;
         // Only audio and text (subtitle) groups are kept; all other groups are skipped.
         if (trackGroup.type != C.TRACK_TYPE_AUDIO) {
            if (trackGroup.type != C.TRACK_TYPE_TEXT) {
               continue;
            }

            destination = subtitle;
         } else {
            destination = audio;
         }

         int length = group.length;
         // The index stays the group's own track index, which TrackItem keeps together with the
         // group.
         for (int index = 0; index < length; ++index) {
            // Unsupported tracks are left out and do not use up a number.
            if (group.isTrackSupported(index)) {
               int trackType = trackGroup.type;
               // Numbering counts the items already in the destination list, so it runs across all
               // groups of the same type; the third supported audio track overall gets 3.
               int trackNumber = destination.size() + 1;
               Format format = group.getTrackFormat(index);
               String label = format.label;
               String languageCode = format.language;
               String language;
               if (languageCode != null) {
                  // "und" and blank codes count as no language.
                  if (languageCode.equals("und") || StringsKt.isBlank(languageCode)) {
                     languageCode = null;
                  }

                  if (languageCode != null) {
                     // The display name in the default locale gets its first character uppercased
                     // with the root locale; an empty display name stays empty.
                     language = Locale.forLanguageTag(languageCode).getDisplayLanguage(Locale.getDefault());
                     if (language.length() > 0) {
                        String first = String.valueOf(language.charAt(0));
                        String upper = first.toUpperCase(Locale.ROOT);
                        language = upper + language.substring(1);
                     }
                  } else {
                     language = null;
                  }
               } else {
                  language = null;
               }

               String title;
               if (label == null) {
                  // Title precedence is the label, then the language name, then "Piste " joined
                  // with the track number.
                  title = language != null ? language : LogHelper.joinWithNumber("Piste ", trackNumber);
               } else {
                  title = label;
               }

               List details = ListUtils.create();
               // The language is added as a detail only beside a label that does not already
               // contain it, ignoring case; a label "Français stéréo" with language "Français"
               // adds nothing.
               if (label != null && language != null && !StringsKt.contains(label, language, true)) {
                  details.add(language);
               }

               if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                  int channels = format.channelCount;
                  // Only multichannel audio is annotated: 6 channels adds "6 canaux", while 2 or
                  // fewer adds nothing.
                  if (channels > 2) {
                     details.add(channels + " canaux");
                  }
               }

               String codec = format.codecs;
               if (codec != null) {
                  // The codec string is cut at its first dot and uppercased, or kept whole when it
                  // has no dot: "mp4a.40.2" becomes "MP4A".
                  String shortCodec = StringsKt.substringBefore(codec, '.', codec).toUpperCase(Locale.ROOT);
                  if (StringsKt.isBlank(shortCodec)) {
                     shortCodec = null;
                  }

                  if (shortCodec != null) {
                     details.add(shortCodec);
                  }
               }

               List attributes = ListUtils.nonBlank(details);
               // Details are appended in parentheses. Example: no label, language name English, 6
               // channels and codec "ac-3" give "English (6 canaux, AC-3)".
               if (!attributes.isEmpty()) {
                  String joined = ChunkUtils.joinToString(attributes, ", ", null, null, null, 62);
                  title = new StringBuilder(title).append(" (").append(joined).append(")").toString();
               }

               boolean selected = group.isTrackSelected(index);
               destination.add(new TrackItem(trackType, group, index, title, selected));
            }
         }
      }

      MutableStateFlow holder = this.manager.playerUiStateHolder;
      Object current;
      PlayerUiState previous;
      boolean subtitleSelected;
      do {
         current = holder.getValue();
         previous = (PlayerUiState) current;
         subtitleSelected = false;
         // subtitleSelected is true when any subtitle item is selected; an empty list leaves it
         // false.
         if (!subtitle.isEmpty()) {
            int count = subtitle.size();
            for (int i = 0; i < count; i++) {
               if (((TrackItem) subtitle.get(i)).selected) {
                  subtitleSelected = true;
                  break;
               }
            }
         }
      } while (!holder.compareAndSet(current, PlayerUiState.copy(previous, null, false, false, null, null, 0, audio, subtitle, subtitleSelected, null, null, 1599)));
   }

   /**
    * A single compare-and-set copy that carries the playing flag.
    */
   @Override
   public final void onIsPlayingChanged(boolean isPlaying) {
      MutableStateFlow holder = this.manager.playerUiStateHolder;
      Object current;
      Object next;
      do {
         current = holder.getValue();
         PlayerUiState state = (PlayerUiState) current;
         next = PlayerUiState.copy(state, null, isPlaying, false, null, null, 0, null, null, false, null, null, 2045);
      } while (!holder.compareAndSet(current, next));
   }

   /**
    * Stores the new video size through the same compare-and-set copy pattern.
    */
   @Override
   public final void onVideoSizeChanged(VideoSize videoSize) {
      MutableStateFlow holder = this.manager.playerUiStateHolder;
      Object current;
      Object next;
      do {
         current = holder.getValue();
         PlayerUiState state = (PlayerUiState) current;
         next = PlayerUiState.copy(state, null, false, false, null, null, 0, null, null, false, videoSize, null, 1535);
      } while (!holder.compareAndSet(current, next));
   }
}
