/*
 * Abstract base for sample extractors, holding shared read state, a frame-length probe and reset;
 * subclasses supply readSample.
 */
package unnamed;

public abstract class TrackExtractor {
    public long timeUs;
    public l31 extractorOutput;
    public boolean seekPending;
    public long lastPositionUs;
    public boolean isSeeking;
    public i33 buffer;
    public long totalBytes;
    public xr4 format;
    public long positionBytes;
    public byte state;
    public t03 trackOutput;
    public int frameSize;
    public final r03 scratch = new r03();

    public TrackExtractor() {
        buffer = new i33();
    }

    public void setStartTimeUs(long startTimeUs) {
        this.timeUs = startTimeUs;
    }

    public abstract boolean readSample(z83 data, long positionUs, i33 sampleBuffer) throws b93;

    public long readFrameLength(z83 data) {
        byte[] bytes = data.a;
        // Only data whose first byte is 0xFF (-1 as a signed byte) is parsed; anything else
        // returns -1. The & 0xFF keeps the shift unsigned, so byte 0x6A gives type 6 and 0xF0
        // gives 15 rather than -1.
        if (bytes[0] == -1) {
            int frameType = (bytes[2] & 0xFF) >> 4;
            if (frameType == 6 || frameType == 7) {
                data.O(4);
                data.I();
            }
            int frameLength = zu4.A(frameType, data);
            data.N(0);
            return frameLength;
        }
        return -1L;
    }

    /**
     * Both paths clear the timing fields; only a full reset also replaces the buffer and zeroes
     * the position, and it sets state to 0 instead of 1.
     */
    public void reset(boolean fullReset) {
        if (fullReset) {
            buffer = new i33();
            positionBytes = 0L;
            state = 0;
        } else {
            state = 1;
        }
        lastPositionUs = -1L;
        timeUs = 0L;
    }
}
