package unnamed;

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
        // -9223372036854775807L marks a value as unset in every field here.
        targetOffsetUs = -9223372036854775807L;
        targetOffsetOverrideUs = -9223372036854775807L;
        minTargetOffsetUs = -9223372036854775807L;
        maxTargetOffsetUs = -9223372036854775807L;
        // Speed may vary from 0.97 to 1.03 around a target of 1.
        minSpeed = 0.97F;
        maxSpeed = 1.03F;
        targetSpeed = 1f;
        lastUpdateUs = -9223372036854775807L;
        liveOffsetUs = -9223372036854775807L;
        currentOffsetUs = -9223372036854775807L;
        nextCheckUs = -9223372036854775807L;
        nextTargetUs = -9223372036854775807L;
    }

    public final void update() {
        long newOffsetUs;
        if (targetOffsetUs == -9223372036854775807L) {
            // Unknown offset to live.
            newOffsetUs = -9223372036854775807L;
        } else if (targetOffsetOverrideUs != -9223372036854775807L) {
            // An override wins and skips the min and max clamps.
            newOffsetUs = targetOffsetOverrideUs;
        } else {
            newOffsetUs = targetOffsetUs;
            // Each bound applies only when set; e.g. target 5000000 with minimum 6000000 gives
            // 6000000.
            if (minTargetOffsetUs != -9223372036854775807L && newOffsetUs < minTargetOffsetUs) {
                newOffsetUs = minTargetOffsetUs;
            }
            if (maxTargetOffsetUs != -9223372036854775807L && newOffsetUs > maxTargetOffsetUs) {
                newOffsetUs = maxTargetOffsetUs;
            }
        }
        // Tracking state resets only when the resolved offset changes, so repeated calls with the
        // same inputs keep it.
        if (liveOffsetUs != newOffsetUs) {
            liveOffsetUs = newOffsetUs;
            // Reset state for the new offset.
            currentOffsetUs = liveOffsetUs;
            nextCheckUs = -9223372036854775807L;
            nextTargetUs = -9223372036854775807L;
            lastUpdateUs = -9223372036854775807L;
        }
    }
}
