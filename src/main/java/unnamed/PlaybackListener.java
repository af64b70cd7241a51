/*
 * Marks a listener type for playback; it extends BaseListener without adding methods.
 */
package unnamed;

public interface PlaybackListener extends BaseListener {
}
