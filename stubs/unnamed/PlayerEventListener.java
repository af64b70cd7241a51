// Stands in for Media3's Player.Listener under the name PlayerListener implements.
package unnamed;

public interface PlayerEventListener extends androidx.media3.common.Player.Listener {
}
