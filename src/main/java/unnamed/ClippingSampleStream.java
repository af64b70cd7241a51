/*
 * Wraps another sample stream and filters its reads through the state of a ClippingPeriod. While
 * the period reports a pending initial discontinuity, reads and skips return -3 and isReady is
 * false. Once a read reaches endUs, it returns -4 with buffer flag 4 and latches sentEos, so later
 * reads repeat that result without touching the inner stream. Format results have their encoder
 * delay and padding zeroed when the clip has a nonzero start or a set end.
 */
package unnamed;

public final class ClippingSampleStream implements MediaSampleStream {
    public final ClippingPeriod clippingMediaPeriod;
    public final MediaSampleStream sampleStream;
    public final boolean keepSyncFramesAtStart;
    /**
     * Once true it stays true for the life of this wrapper; nothing here resets it.
     */
    public boolean sentEos;

    public ClippingSampleStream(ClippingPeriod clippingMediaPeriod, MediaSampleStream sampleStream, boolean keepSyncFramesAtStart) {
        this.clippingMediaPeriod = clippingMediaPeriod;
        this.sampleStream = sampleStream;
        this.keepSyncFramesAtStart = keepSyncFramesAtStart;
    }

    @Override
    public final boolean isReady() {
        return !this.clippingMediaPeriod.isPendingInitialDiscontinuity() && this.sampleStream.isReady();
    }

    @Override
    public final void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final int readData(DatabaseProvider formatHolder, DecoderInputBuffer buffer, int readFlags) {
        ClippingPeriod period = this.clippingMediaPeriod;
        if (period.isPendingInitialDiscontinuity()) {
            return -3;
        }
        if (this.sentEos) {
            buffer.flags = 4;
            return -4;
        }
        // Read before the inner read, so the end check below sees the buffered position from
        // before this read.
        long bufferedPositionUs = period.getBufferedPositionUs();
        int result = this.sampleStream.readData(formatHolder, buffer, readFlags);
        // -9223372036854775807L marks an unset position.
        if (period.pendingInitialDiscontinuityPositionUs != -9223372036854775807L && result != -3) {
            period.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
        }
        if (result == -5) {
            long startUs = period.startUs;
            long endUs = period.endUs;
            Format format = (Format) formatHolder.format;
            // Throws a NullPointerException if the holder carries no format.
            format.getClass();
            int encoderPadding = format.encoderPadding;
            int encoderDelay = format.encoderDelay;
            if (encoderDelay != 0 || encoderPadding != 0) {
                // Delay is kept only when the clip starts at 0, and padding only when endUs is
                // Long.MIN_VALUE. For example, startUs 1000 gives a delay of 0.
                int clippedDelay = startUs != 0L ? 0 : encoderDelay;
                int clippedPadding = endUs != Long.MIN_VALUE ? 0 : encoderPadding;
                FormatBuilder formatBuilder = format.buildUpon();
                formatBuilder.encoderDelay = clippedDelay;
                formatBuilder.encoderPadding = clippedPadding;
                formatHolder.format = new Format(formatBuilder);
            }
            return -5;
        }
        long endUs = period.endUs;
        // With an end set, a read becomes the flagged end result in two cases. One is that a
        // sample at or past endUs was read. The other is that nothing was read, the earlier
        // buffered position was Long.MIN_VALUE and the buffer is not waiting for keys. For
        // example, endUs 5000 and a sample at 5000 end the stream.
        if (endUs != Long.MIN_VALUE && (result == -4 && buffer.timeUs >= endUs || result == -3 && bufferedPositionUs == Long.MIN_VALUE && !buffer.waitingForKeys)) {
            // Clears the sample so that none of its data is returned past the clip end.
            buffer.clear();
            buffer.flags = 4;
            this.sentEos = true;
            return -4;
        }
        return result;
    }

    @Override
    public final int skipData(long positionUs) {
        if (this.clippingMediaPeriod.isPendingInitialDiscontinuity()) {
            return -3;
        }
        return this.sampleStream.skipData(positionUs);
    }

    @Override
    public final int getFlags() {
        int sampleStreamFlags = this.sampleStream.getFlags();
        if (this.clippingMediaPeriod.endUs != Long.MIN_VALUE) {
            // Bit 1 is added whenever the clip has an end.
            sampleStreamFlags |= 1;
        }
        if (this.keepSyncFramesAtStart) {
            // Bit 2 is cleared and bit 4 set. For example, inner flags 3 become 5.
            return sampleStreamFlags & ~2 | 4;
        }
        return sampleStreamFlags;
    }
}
