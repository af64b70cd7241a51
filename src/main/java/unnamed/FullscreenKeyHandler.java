/*
 * Maps key events in the fullscreen player to player actions and UI counters. invoke unwraps the
 * KeyEventHolder, ignores anything other than key-down, and picks an action by key code. Play,
 * pause, channel, seek and D-pad keys call into the PlayerControls read from controllerState.
 * seekCount and keyPressCount are counters that are incremented as a side effect. The Boolean
 * result tells whether the key was consumed. The constructor only passes the target's signature to
 * FunctionReferenceBase and stores the captured states.
 */
package unnamed;

import android.view.KeyEvent;

public final class FullscreenKeyHandler extends FunctionReferenceBase implements UnaryFunction {
  public final PlayerUiState playerState;
  public final WritableState isLocked;
  public final CounterState keyPressCount;
  public final WritableState controllerState;
  public final WritableState isLive;
  public final CounterState seekCount;

  public FullscreenKeyHandler(PlayerUiState playerUiState, WritableState isLocked, CounterState keyPressCount, WritableState controllerState, WritableState isLive, CounterState seekCount) {
    super(1, FullscreenPlayer.class, "onKey", "FullscreenPlayer$onKey(Lcom/alvaria/player/player/PlayerUiState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/State;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableIntState;Landroid/view/KeyEvent;)Z", 0);
    this.playerState = playerUiState;
    this.isLocked = isLocked;
    this.keyPressCount = keyPressCount;
    this.controllerState = controllerState;
    this.isLive = isLive;
    this.seekCount = seekCount;
  }

  @Override
  public final Object invoke(Object o) {
    KeyEvent event = ((KeyEventHolder) o).nativeKeyEvent;
    int type = KeyEventHelper.getType(event);
    // z is the result: false means unhandled. It is briefly reused to mark key 127, then set to
    // true on every handled path.
    boolean z = false;
    // Only key-down events are handled
    if (type == 2) {
      int keyCode = event.getKeyCode();
      ReadableState locked = this.isLocked;
      CounterState pressCount = this.keyPressCount;
      // One StateAction of kind 7 over isLocked and keyPressCount is built before any branch and
      // shared by every branch that runs the interaction.
      StateAction interaction = new StateAction(locked, pressCount, (byte) 7);
      PlayerUiState playerUiState = this.playerState;
      ReadableState state = this.controllerState;
      if (keyCode != 85 && keyCode != 126 && keyCode != 127) {
        // Keys 166 and 167 call nextChannel and previousChannel with no check of lock, error,
        // playing or live state.
        if (keyCode != 166) {
          if (keyCode != 167) {
            ReadableState live = this.isLive;
            CounterState seeks = this.seekCount;
            // The keys label lets the nested switch jump straight out to the final z = true, which
            // marks the key as consumed.
            keys:
            switch (keyCode) {
              // Keys 87 and 88 change channel regardless of lock or live state and count as
              // consumed.
              case 87:
                ((PlayerControls) state.getValue()).nextChannel.call();
                break;
              case 88:
                ((PlayerControls) state.getValue()).previousChannel.call();
                break;
              case 89:
                // Rewind and fast-forward jump 30 s (30000 ms) and bump seekCount, but only when
                // the item is not live.
                if (!(Boolean) live.getValue()) {
                  ((PlayerControls) state.getValue()).seeker.seekBy(-30000L);
                  seeks.setIntValue(seeks.getIntValue() + 1);
                }
                break;
              case 90:
                if (!(Boolean) live.getValue()) {
                  ((PlayerControls) state.getValue()).seeker.seekBy(30000L);
                  seeks.setIntValue(seeks.getIntValue() + 1);
                }
                break;
              default:
                // D-pad up (19) and down (20) change channel whenever an error is shown on a
                // live item, even when locked.
                if (playerUiState.error != null && (Boolean) live.getValue()) {
                  if (keyCode == 19) {
                    ((PlayerControls) state.getValue()).nextChannel.call();
                    break;
                  }
                  if (keyCode == 20) {
                    ((PlayerControls) state.getValue()).previousChannel.call();
                    break;
                  }
                }
                // When locked, when an error is shown or when nothing plays, the key only bumps
                // keyPressCount and is reported as unconsumed.
                if (!(Boolean) locked.getValue() && playerUiState.error == null && playerUiState.isPlaying) {
                  // Keys 66, 82 and 160 skip the inner switch and reach the shared
                  // interaction.perform() below, as does 23 through its plain break. Any other
                  // code returns false without incrementing keyPressCount.
                  if (keyCode != 66 && keyCode != 82 && keyCode != 160) {
                    switch (keyCode) {
                      case 19:
                        if ((Boolean) live.getValue()) {
                          ((PlayerControls) state.getValue()).nextChannel.call();
                          break keys;
                        }
                        interaction.perform();
                        break keys;
                      case 20:
                        if ((Boolean) live.getValue()) {
                          ((PlayerControls) state.getValue()).previousChannel.call();
                          break keys;
                        }
                        interaction.perform();
                        break keys;
                      // Left and right seek 10 s when the item is not live; otherwise they only run
                      // the interaction.
                      case 21:
                        if ((Boolean) live.getValue()) {
                          ((Number) interaction.perform()).intValue();
                          break keys;
                        }
                        ((PlayerControls) state.getValue()).seeker.seekBy(-10000L);
                        seeks.setIntValue(seeks.getIntValue() + 1);
                        break keys;
                      case 22:
                        if ((Boolean) live.getValue()) {
                          ((Number) interaction.perform()).intValue();
                          break keys;
                        }
                        ((PlayerControls) state.getValue()).seeker.seekBy(10000L);
                        seeks.setIntValue(seeks.getIntValue() + 1);
                        break keys;
                      case 23:
                        break;
                      default:
                        return z;
                    }
                  }
                  interaction.perform();
                  break;
                }
                // Example: with isLocked true, key 21 raises keyPressCount from 0 to 1 and returns
                // false.
                pressCount.setIntValue(pressCount.getIntValue() + 1);
                return z;
            }
          } else {
            ((PlayerControls) state.getValue()).previousChannel.call();
          }
        } else {
          ((PlayerControls) state.getValue()).nextChannel.call();
        }
      } else {
        // Example: key 126 while isPlaying is true makes isPlay true, so the first clause fails
        // and playPause is skipped, yet the interaction still runs and the key is consumed.
        boolean isPlay = keyCode == 126;
        if (keyCode == 127) {
          z = true;
        }
        // Play/pause (85) always toggles. Play (126) toggles only while nothing plays, and pause
        // (127) only while something plays. The interaction runs in every case.
        if ((!isPlay || !playerUiState.isPlaying) && (!z || playerUiState.isPlaying)) {
          ((PlayerControls) state.getValue()).playPause.call();
        }
        interaction.perform();
      }
      // Every handled path reaches this point, including rewind or fast-forward on a live item,
      // where no seek happens.
      z = true;
    }
    return z;
  }
}
