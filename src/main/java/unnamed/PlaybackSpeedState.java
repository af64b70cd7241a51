/*
 * Holds the state for steering playback toward a target live offset, with times in microseconds
 * and speed limits of 0.97 to 1.03 around 1.0. update derives the offset to aim for from the
 * target, an optional override and optional bounds. Whenever that result changes, update clears
 * the per-offset tracking fields.
 */
package unnamed;

import androidx.media3.common.C;

public final class PlaybackSpeedState {
    public long currentOffsetUs;
    public long liveOffsetUs;
    public final long minPositionUs;
    public final long maxPositionUs;
    public long targetOffsetUs;
    public long targetOffsetOverrideUs;
    public long minTargetOffsetUs;
    public long maxTargetOffsetUs;
    public float minSpeed;
    public float maxSpeed;
    public float targetSpeed;
    public long lastUpdateUs;
    public long nextCheckUs;
    public long nextTargetUs;

    public PlaybackSpeedState(long minPositionUs, long maxPositionUs) {
        this.minPositionUs = minPositionUs;
        this.maxPositionUs = maxPositionUs;
        // C.TIME_UNSET marks a value as unset in every field here.
        targetOffsetUs = C.TIME_UNSET;
        targetOffsetOverrideUs = C.TIME_UNSET;
        minTargetOffsetUs = C.TIME_UNSET;
        maxTargetOffsetUs = C.TIME_UNSET;
        minSpeed = 0.97F;
        maxSpeed = 1.03F;
        targetSpeed = 1f;
        lastUpdateUs = C.TIME_UNSET;
        liveOffsetUs = C.TIME_UNSET;
        currentOffsetUs = C.TIME_UNSET;
        nextCheckUs = C.TIME_UNSET;
        nextTargetUs = C.TIME_UNSET;
    }

    public final void update() {
        long newOffsetUs;
        // With no target, the override is ignored as well, so the result stays unset.
        if (targetOffsetUs == C.TIME_UNSET) {
            // Unknown offset to live.
            newOffsetUs = C.TIME_UNSET;
        } else if (targetOffsetOverrideUs != C.TIME_UNSET) {
            newOffsetUs = targetOffsetOverrideUs;
        } else {
            newOffsetUs = targetOffsetUs;
            // Bounds apply only to the target, not to the override; a target of 5000000 with a
            // minimum of 6000000 yields 6000000.
            if (minTargetOffsetUs != C.TIME_UNSET && newOffsetUs < minTargetOffsetUs) {
                newOffsetUs = minTargetOffsetUs;
            }
            if (maxTargetOffsetUs != C.TIME_UNSET && newOffsetUs > maxTargetOffsetUs) {
                newOffsetUs = maxTargetOffsetUs;
            }
        }
        // An unchanged result leaves every field as it was, so repeated calls with the same inputs
        // do nothing.
        if (liveOffsetUs != newOffsetUs) {
            liveOffsetUs = newOffsetUs;
            // Reset state for the new offset.
            currentOffsetUs = liveOffsetUs;
            nextCheckUs = C.TIME_UNSET;
            nextTargetUs = C.TIME_UNSET;
            lastUpdateUs = C.TIME_UNSET;
        }
    }
}
