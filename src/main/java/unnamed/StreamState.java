/*
 * Mutable per-stream parsing state made of counters, flags, two frame holders, two track maps and
 * a byte buffer with a reader built over it. Format, the two media flags, the track maps and the
 * reader are fixed at construction; every other field is public and is set by outside code.
 */
package unnamed;

import android.util.SparseArray;

public final class StreamState {
    public long timestampUs;
    public long lastTimestamp;
    public long queuedBytes;
    public long pendingBytes;
    public int headerSize;
    public int index;
    public boolean keyFrame;
    public boolean sawEnd;
    public boolean flushed;
    public boolean closed;
    public final xr4 format;
    public final boolean hasVideo;
    public final boolean hasAudio;
    public final SparseArray tracks;
    public final SparseArray pendingTracks;
    public qg1 currentFrame;
    public qg1 previousFrame;
    public byte[] buffer;
    public final qn bitReader;

    public StreamState(xr4 format, boolean hasVideo, boolean hasAudio) {
        this.format = format;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        tracks = new SparseArray<>();
        pendingTracks = new SparseArray<>();
        currentFrame = new qg1();
        this.previousFrame = new qg1();
        // The buffer starts at 128 bytes, and the reader is created over that same initial array,
        // with 0 passed for its other two arguments.
        byte[] initialBuffer = buffer = new byte[128];
        bitReader = new qn(initialBuffer, 0, 0);
        flushed = false;
        closed = false;
        qg1 previous = this.previousFrame;
        previous.b = false;
        previous.a = false;
    }
}
